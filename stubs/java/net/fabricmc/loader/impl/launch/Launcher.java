// Stand-in for Fabric Loader's launcher: boots the real Mixin with the mixin configs that each
// fabric.mod.json names, then starts the stand-in game (net.minecraft.client.main.Main) in a fresh
// WeavingClassLoader, which weaves the mixins into the game's classes as they load.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Throwable {
        start(args);
    }

    /**
     * Runs the game on these lines in a fresh class loader and returns the lines it printed.
     */
    public static synchronized List<String> run(List<String> lines, String... args) throws Throwable {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            start(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    public static List<JsonObject> readModJsons() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    private static void start(String[] args) throws Throwable {
        // Unlike Fabric Loader, which starts the game once per process, this runs for every call,
        // so each run gets its own copy of the mod's static state while the one Mixin transformer
        // is shared.
        ClassLoader loader = new WeavingClassLoader(transformer(), Launcher.class.getClassLoader());
        // Weaves every target now, so that a mixin that fails to apply stops the start.
        for (Config config : Mixins.getConfigs()) {
            for (String target : config.getConfig().getTargets()) Class.forName(target.replace('/', '.'), false, loader);
        }
        try {
            Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static synchronized IMixinTransformer transformer() throws Exception {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonObject mod : readModJsons()) {
                if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((LauncherMixinService) MixinService.getService()).transformerFactory().createTransformer();
        }
        return transformer;
    }
}
