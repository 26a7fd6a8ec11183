/*
 * Client entrypoint: loads the settings, logs the mod's details and sets up the key bindings, then
 * hooks three game events. On each HUD draw it renders the heal timer and only then resets the
 * frame state. At the end of each client tick it runs the pink-surface tracker, and on each server
 * join it records the joined server's address.
 */
package dev.numbits.healtimer;

import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.hud.HealTimerHudRenderer;
import dev.numbits.healtimer.keybind.KeyBindManager;
import dev.numbits.healtimer.states.HealTimerFrameState;
import dev.numbits.healtimer.states.ServerState;
import dev.numbits.healtimer.tracker.PinkSurfaceTracker;
import dev.numbits.healtimer.utils.LoggerUtils;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_642;

public class HealTimer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModConfig.INSTANCE.load();
        LoggerUtils.logModInfo();
        KeyBindManager.init();

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            HealTimerHudRenderer.INSTANCE.render(context, tickDelta);
            HealTimerFrameState.INSTANCE.reset();
        });
        ClientTickEvents.END_CLIENT_TICK.register(PinkSurfaceTracker::tick);
        // The server-specific score handling follows the address of the server just joined.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            class_642 server = client.method_1558();
            // A null server entry stores an empty address, the same as before any join, so
            // isCraftm and isRtsv both read false.
            ServerState.INSTANCE.setAddress(server == null ? "" : server.field_3761);
        });
    }
}
