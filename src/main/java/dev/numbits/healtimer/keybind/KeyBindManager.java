/*
 * Registers two client key bindings, G and R in the mod's own category, and polls them at the end
 * of each client tick: G flips EnabledState, and R empties store.CooldownStore and shows the local
 * player a translated notice.
 */
package dev.numbits.healtimer.keybind;

import dev.numbits.healtimer.states.EnabledState;
import dev.numbits.healtimer.store.CooldownStore;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class KeyBindManager {
    public static class_304 toggle;
    public static class_304 reset;

    public static void init() {
        toggle = KeyBindingHelper.registerKeyBinding(new class_304("key.healtimer.toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, "category.healtimer"));
        reset = KeyBindingHelper.registerKeyBinding(new class_304("key.healtimer.reset", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "category.healtimer"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client == null) return;
            // Repeats while method_1436 returns true, so each true result within one tick flips
            // the state again rather than being merged into one.
            while (toggle.method_1436()) {
                EnabledState.toggle();
            }
            while (reset.method_1436()) {
                CooldownStore.INSTANCE.clearAll();
                // The store is cleared even when field_1724 is null; only the feedback message
                // depends on it.
                if (client.field_1724 != null) client.field_1724.method_7353(class_2561.method_43471("text.healtimer.cooldown_reset_all"), true);
            }
        });
    }
}
