/*
 * Watches scoreboard packets to spot heals by score changes. onScoreboardDisplay records the
 * objective shown in display slot 2 through BelowNameTracker, and onScoreboardPlayerUpdate then,
 * on CraftM, compares each update for that objective with the last value stored for the player and
 * starts a cooldown when the rise reaches the configured heal amount. Score entries are matched to
 * players by name or UUID string through the handler's player list. The display packet must arrive
 * first, because updates are ignored while no objective is recorded.
 */
package dev.numbits.healtimer.mixin;

import dev.numbits.healtimer.config.DefaultConfig;
import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.states.ServerState;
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
public abstract class HealTimerScoreboardMixin {

    /**
     * Compared against the slot that the display packet reports; only that slot's objective is
     * tracked.
     */
    @Unique private static final int SLOT_BELOW_NAME = 2;

    @Inject(method = "onScoreboardDisplay", at = @At("TAIL"))
    private void healtimer$onDisplay(class_2736 packet, CallbackInfo ci) {
        if (!ModConfig.INSTANCE.getEnabled().get()) return;
        if (packet.method_11806() != SLOT_BELOW_NAME) return;
        String name = packet.method_11804();
        if (name == null || name.isEmpty()) return;
        // Overwrites any earlier objective, so the most recent display packet for the slot decides
        // which scores are read.
        BelowNameTracker.setBelowNameObjective(name);
    }

    @Inject(method = "onScoreboardPlayerUpdate", at = @At("TAIL"))
    private void healtimer$onScoreboardPlayerUpdate(class_2757 packet, CallbackInfo ci) {
        if (!ModConfig.INSTANCE.getEnabled().get()) return;

        // Route server-specific logic here
        if (ServerState.INSTANCE.isCraftm()) {
            handleCraftm(packet);
        } else if (ServerState.INSTANCE.isRtsv()) {
            handleRtsv(packet);
        }
    }

    @Unique
    private void handleCraftm(class_2757 packet) {
        String below = BelowNameTracker.getBelowNameObjective();
        // Updates for any other objective, or any update before an objective is known, are
        // dropped.
        if (below.isEmpty() || !below.equals(packet.method_11864())) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.method_1562() == null) return;

        UUID userId = resolvePlayerId(client, packet.method_11862());
        if (userId == null) return;

        // While the player counts as recently on pink (the call passes 150), the score only
        // replaces the stored baseline, so the rise seen there never starts a cooldown.
        if (PinkSurfaceTracker.wasRecentlyOnPink(userId,150)) {
            CooldownStore.INSTANCE.setLastHealth(userId, packet.method_11865());
            return;
        }

        float cur = packet.method_11865();
        float last = CooldownStore.INSTANCE.getLastHealth(userId);
        long remain = CooldownStore.INSTANCE.getRemainingCooldownMillis(userId);

        // A negative stored value skips the comparison, but the current score is still saved below
        // as the new baseline.
        if (last >= 0f) {
            float healed = cur - last;

            // With a heal amount of 4, a change from 10 to 15 gives healed = 5 and starts a
            // cooldown, but only while none is still running; a drop gives a negative healed value
            // and never triggers.
            if (healed >= DefaultConfig.INSTANCE.getHealAmount() && remain <= 0L) {
                CooldownStore.INSTANCE.startCooldown(userId);
            }
        }
        // Saved after every compared update, so each later heal is measured from the previous
        // score and not from the first one.
        CooldownStore.INSTANCE.setLastHealth(userId, cur);
    }

    @Unique
    private void handleRtsv(class_2757 packet) {
    }

    @Unique
    private UUID resolvePlayerId(class_310 client, String playerNameOrEntry) {
        if (playerNameOrEntry == null || playerNameOrEntry.isEmpty()) return null;

        class_634 handler = client.method_1562();
        if (handler == null) return null;

        // The entry name is tried first as a player name in the list.
        class_640 listEntry = handler.method_2874(playerNameOrEntry);

        if (listEntry == null) {
            try {
                // If no name matches, the string is parsed as a UUID; a string that is not a UUID
                // throws IllegalArgumentException, which is swallowed so the method returns null.
                listEntry = handler.method_2871(UUID.fromString(playerNameOrEntry));
            } catch (IllegalArgumentException ignored) {}
        }

        if (listEntry != null && listEntry.method_2966() != null) {
            return listEntry.method_2966().getId();
        }

        return null;
    }
}
