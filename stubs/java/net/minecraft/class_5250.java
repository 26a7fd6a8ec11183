// Stand-in for Minecraft's MutableText (class_5250): a string with a style, followed by appended texts
// that inherit its colour. Translation keys are looked up in each mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583(null);

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_5250 method_27693(String string) {
        return method_10852(class_2561.method_43470(string));
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_27694(style -> style.method_36139(formatting.rgb));
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        visit(null, (color, part) -> out.append(part));
        return out.toString();
    }

    /**
     * The text as the stand-in game prints it: each change of colour is marked, e.g. {@code <#AAAAAA>}.
     */
    public String toColoredString() {
        StringBuilder out = new StringBuilder();
        Integer[] last = {null};
        visit(null, (color, part) -> {
            if (!Objects.equals(color, last[0])) out.append(color == null ? "<reset>" : String.format("<#%06X>", color));
            last[0] = color;
            out.append(part);
        });
        return out.toString();
    }

    private void visit(Integer inherited, BiConsumer<Integer, String> out) {
        // Only the colour passes down to siblings here; Minecraft's siblings inherit the whole
        // parent style.
        Integer color = style.color() != null ? Integer.valueOf(style.color().rgb()) : inherited;
        out.accept(color, content);
        for (class_2561 sibling : siblings) ((class_5250) sibling).visit(color, out);
    }

    /**
     * Only each mod's en_us.json is read, once and for good; Minecraft uses the chosen language,
     * its own files and resource packs, and reloads them on change.
     */
    static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                String path = "assets/" + mod.getMetadata().getId() + "/lang/en_us.json";
                InputStream in = class_5250.class.getClassLoader().getResourceAsStream(path);
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        language.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language.getOrDefault(key, key);
    }
}
