/*
 * Rewrites the label text passed into class_897's label-render method for players. It appends a
 * gray " | " separator and then either the seconds left on that player's heal cooldown, shaded
 * between two configured colors, or a configured check mark once the cooldown is over. The player
 * is taken from LabelContext, which the nametag mixin fills in render just before the label call.
 * Remaining time comes from store.CooldownStore, keyed by UUID. Both mixins call
 * markNameAppendedOnce before appending, so the two of them add one suffix per label.
 */
package dev.numbits.healtimer.mixin;

import dev.numbits.healtimer.config.DefaultConfig;
import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.states.EnabledState;
import dev.numbits.healtimer.store.CooldownStore;
import dev.numbits.healtimer.utils.LabelContext;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_897.class)
public abstract class HealCooldownNameplateMixin {

    // Modify the Text argument of renderLabelIfPresent(Entity, Text, ...)
    @ModifyVariable(
            method = "renderLabelIfPresent(Lnet/minecraft/entity/Entity;Lnet/minecraft/text/Text;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_2561 healtimer$appendCooldown(class_2561 inText) {
        // The runtime toggle from the key binding and the config switch must both be on; otherwise
        // the label passes through unchanged.
        if (!EnabledState.get() || !ModConfig.INSTANCE.getEnabled().get()) return inText;

        if (!LabelContext.isPlayer()) return inText;

        UUID id = LabelContext.current();
        if (id == null) return inText;

        class_310 mc = class_310.method_1551();
        // hide own nametag unless enabled in the config
        if (!ModConfig.INSTANCE.getShowSelfNametag().get() && mc.field_1724 != null && id.equals(mc.field_1724.method_5667())) return inText;

        // Ensure we only append a single time per rendered label
        if (!LabelContext.markNameAppendedOnce()) return inText;

        // The countdown here comes from store.CooldownStore, not from utils.CooldownStore as in the
        // nametag mixin.
        long ms = CooldownStore.INSTANCE.getRemainingCooldownMillis(id);
    // Masking to the low 24 bits drops any alpha byte, so lerpRGB and class_5251 get a plain RGB
    // value.
    final int startRGB = DefaultConfig.INSTANCE.getStartRGB() & 0x00FFFFFF;
    final int endRGB = DefaultConfig.INSTANCE.getEndRGB() & 0x00FFFFFF;

        class_5250 out = inText.method_27661().method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080));
    final int checkColor = DefaultConfig.INSTANCE.getCheckRGB() & 0x00FFFFFF;
        if (ms > 0) {
            // Ceiling division: 1 ms shows 1, 1000 shows 1, and 1001 shows 2. The number therefore
            // never reads 0 while time remains, and the check mark only appears once ms is 0 or
            // below.
            long seconds = (ms + 999) / 1000;
            // The configured cooldown length is the full scale of the color ramp; clamping it to 1
            // keeps sec/total finite.
            int total = Math.max(1, DefaultConfig.INSTANCE.getCooldown());
            int rgb = lerpRGB(startRGB, endRGB, seconds, total); // lerp by time step, not ms
            out.method_10852(class_2561.method_43470(String.valueOf(seconds)).method_27694(s -> s.method_27703(class_5251.method_27717(rgb))));
        } else {
            out.method_10852(class_2561.method_43470(DefaultConfig.INSTANCE.getCheckEmoji()).method_27694(s -> s.method_27703(class_5251.method_27717(checkColor))));
        }
        return out;
    }

    /**
     * Blends each channel with t = sec/total clamped to [0,1]: a full cooldown gives startRGB and
     * zero seconds gives endRGB. Example: start 0xFF0000, end 0x00FF00, 5 of 10 seconds gives t
     * 0.5. Red is 255 + (0-255)*0.5 = 127 after truncation and green is 127, so the result is
     * 0x7F7F00.
     */
    private static int lerpRGB(int startRGB, int endRGB, long sec, int total) {
        float t = Math.min(1f, Math.max(0f, (float) sec / total)); // t=0 end color, t=1 start color
        int r1 = (startRGB >> 16) & 0xFF, g1 = (startRGB >> 8) & 0xFF, b1 = startRGB & 0xFF;
        int r2 = (endRGB >> 16) & 0xFF, g2 = (endRGB >> 8) & 0xFF, b2 = endRGB & 0xFF;
        int r = (int) (r1 + (r2 - r1) * (1f - t));
        int g = (int) (g1 + (g2 - g1) * (1f - t));
        int b = (int) (b1 + (b2 - b1) * (1f - t));
        return (r << 16) | (g << 8) | b;
    }
}
