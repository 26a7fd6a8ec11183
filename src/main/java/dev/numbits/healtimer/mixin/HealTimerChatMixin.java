/*
 * At the start of onGameMessage, when both EnabledState and the config enable flag are true, reads
 * the packet's message as a plain string and, if it contains the configured CraftM heal prefix,
 * starts a cooldown through CooldownStore for the player held in field_3690.field_1724. A message
 * without the prefix or a null player changes nothing.
 */
package dev.numbits.healtimer.mixin;

import dev.numbits.healtimer.config.DefaultConfig;
import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.states.EnabledState;
import dev.numbits.healtimer.store.CooldownStore;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_7439;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class HealTimerChatMixin {

    @Shadow @Final private class_310 field_3690;

    @Inject(method = "onGameMessage", at = @At("HEAD"))
    private void healtimer$onGameMessage(class_7439 packet, CallbackInfo ci) {
        if (!(EnabledState.INSTANCE.get() && ModConfig.INSTANCE.getEnabled().get())) return;
        if (packet == null) return;

        String raw = packet.comp_763().getString();
        // contains matches the prefix anywhere in the message, not only at its start.
        if (!raw.contains(DefaultConfig.INSTANCE.getCraftmHealPrefix())) return;

        class_746 selfPlayer = field_3690.field_1724;
        if (selfPlayer == null) return;

        // The player object itself is passed here, with true as the second argument, unlike the
        // UUID form used by the scoreboard handler.
        CooldownStore.INSTANCE.startCooldown(selfPlayer, true);
    }
}
