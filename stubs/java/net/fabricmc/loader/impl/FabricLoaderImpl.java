// Stand-in for Fabric Loader's loader: the mods whose fabric.mod.json is on the class path, their config
// folder <gameDir>/config, and the start of their "client" entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.Person;
import net.fabricmc.loader.impl.launch.Launcher;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private Path gameDir;

    public void startClient(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        List<String> entrypoints = new ArrayList<>();
        for (JsonObject json : Launcher.readModJsons()) {
            ModMetadata metadata = metadata(json);
            mods.put(metadata.getId(), () -> metadata);
            JsonObject declared = json.getAsJsonObject("entrypoints");
            // Only string client entries are read here; Fabric Loader also accepts objects with an
            // adapter and value, which getAsString would refuse.
            if (declared != null && declared.has("client")) declared.getAsJsonArray("client").forEach(e -> entrypoints.add(e.getAsString()));
        }
        for (String name : entrypoints) {
            ((ClientModInitializer) Class.forName(name, true, getClass().getClassLoader()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static ModMetadata metadata(JsonObject json) {
        List<Person> authors = new ArrayList<>();
        // This stub needs authors as an array of strings; Fabric Loader treats the field as
        // optional and also takes author objects.
        json.getAsJsonArray("authors").forEach(author -> authors.add(new Person() {
            @Override
            public String getName() {
                return author.getAsString();
            }

            @Override
            public String toString() {
                return getName();
            }
        }));
        return new ModMetadata() {
            @Override
            public String getId() {
                return json.get("id").getAsString();
            }

            @Override
            public Version getVersion() {
                return () -> json.get("version").getAsString();
            }

            @Override
            public Collection<Person> getAuthors() {
                return authors;
            }
        };
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return mods.values();
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
