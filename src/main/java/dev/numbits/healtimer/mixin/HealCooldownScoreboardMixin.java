/*
 * Detects heals from scoreboard packets handled by class_634. A display packet for slot 2 stores
 * that objective's name in BelowNameTracker. Each later score packet for that objective is matched
 * to a player-list entry, first by name and then by parsing the entry as a UUID. Its value is
 * compared with the last value kept in store.CooldownStore, and a large enough rise starts that
 * player's cooldown. If PinkSurfaceTracker saw the player on the tracked block within 150 ms, only
 * the stored value is updated.
 */
package dev.numbits.healtimer.mixin;

import dev.numbits.healtimer.config.DefaultConfig;
import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.store.CooldownStore;
import dev.numbits.healtimer.tracker.BelowNameTracker;
import dev.numbits.healtimer.tracker.PinkSurfaceTracker;

import java.util.UUID;

import net.minecraft.class_2736;
import net.minecraft.class_2757;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class HealCooldownScoreboardMixin {
    @Unique
    private static final int SLOT_BELOW_NAME = 2; // vanilla display slot id for below-name scoreboard

    @Inject(method = "onScoreboardDisplay", at = @At("TAIL"))
    private void healtimer$onDisplay(class_2736 packet, CallbackInfo ci) {
        if (!ModConfig.INSTANCE.getEnabled().get()) return;
        // Display packets for other slots leave the stored objective unchanged.
        if (packet.method_11806() == SLOT_BELOW_NAME) {
            BelowNameTracker.setBelowNameObjective(packet.method_11804());
        }
    }

    @Inject(method = "onScoreboardPlayerUpdate", at = @At("TAIL"))
    private void healtimer$onScore(class_2757 packet, CallbackInfo ci) {
        if (!ModConfig.INSTANCE.getEnabled().get()) return;
        String below = BelowNameTracker.getBelowNameObjective();
        // An empty name means no slot-2 display has been seen, so no scores are tracked until one
        // arrives.
        if (below.isEmpty() || !below.equals(packet.method_11864())) return;

        class_310 mc = class_310.method_1551();
        if (mc == null || mc.method_1562() == null) return;
        String entry = packet.method_11862();
        class_640 ple = mc.method_1562().method_2874(entry);
        // A string that is neither a listed name nor a valid UUID throws IllegalArgumentException,
        // which leaves ple null and ends handling.
        if (ple == null) {
            try { ple = mc.method_1562().method_2871(UUID.fromString(entry)); } catch (IllegalArgumentException ignored) {}
        }
        if (ple == null) return;

        var profile = ple.method_2966();
        UUID id = profile.getId();
        if (id == null) return;

        // If player was on a pink block recently, treat scoreboard change as transition-only
        if (PinkSurfaceTracker.wasRecentlyOnPink(id, 150)) {
            // The baseline still moves to the new value, so the next ordinary update compares
            // against it instead of counting this change as a heal.
            CooldownStore.INSTANCE.setLastHealth(id, packet.method_11865());
            return;
        }

        float cur = packet.method_11865();
        float last = CooldownStore.INSTANCE.getLastHealth(id);
        long remain = CooldownStore.INSTANCE.getRemainingCooldownMillis(id);

        // A negative last value is not used as a baseline. A rise of at least healAmount starts
        // a cooldown only if none is running: 12 to 18 with healAmount 4 starts one.
        if (last >= 0f) {
            float healed = cur - last;
            if (healed >= DefaultConfig.INSTANCE.getHealAmount() && remain <= 0) {
                CooldownStore.INSTANCE.startCooldown(id);
            }
        }
        // The baseline is updated on every non-pink path, including when a rise is ignored because
        // a cooldown is running, so a single rise is never counted twice.
        CooldownStore.INSTANCE.setLastHealth(id, cur);
    }
}
