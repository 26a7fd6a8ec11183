/*
 * Rewrites the label text at the head of renderLabelIfPresent so that a player's name gets a " | "
 * separator followed by their remaining heal cooldown, or a check mark once it has run out. The
 * player's UUID comes from LabelContext, the remaining time from CooldownStore, and the colour and
 * text settings from DefaultConfig and ModConfig. Each guard that fails returns the incoming text
 * unchanged, so nothing is appended unless every check passes. HealTimerFrameState is marked for
 * each UUID that reaches the append step.
 */
package dev.numbits.healtimer.mixin;

import dev.numbits.healtimer.config.DefaultConfig;
import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.states.EnabledState;
import dev.numbits.healtimer.states.HealTimerFrameState;
import dev.numbits.healtimer.store.CooldownStore;
import dev.numbits.healtimer.utils.LabelContext;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5251;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_897.class)
public abstract class HealTimerNameplateMixin {

    @ModifyVariable(
            method =
                    "renderLabelIfPresent(Lnet/minecraft/entity/Entity;Lnet/minecraft/text/Text;" +
                            "Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_2561 healtimer$appendCooldown(class_2561 inText) {
        if (!(EnabledState.INSTANCE.get() && ModConfig.INSTANCE.getEnabled().get())) return inText;

        // Labels that LabelContext does not flag as a player's are passed through untouched.
        if (!LabelContext.isPlayer()) return inText;

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null || client.field_1724 == null) return inText;

        UUID uuid = LabelContext.current();
        if (uuid == null) return inText;
        if (uuid == client.field_1724.method_5667()) return inText;

        if (!ModConfig.INSTANCE.getShowSelfNametag().get()
                && uuid.equals(client.field_1724.method_5667())) return inText;

        // Proceeds only when markNameAppendedOnce returns true; a false result keeps the label as
        // it came in.
        if (!LabelContext.markNameAppendedOnce()) return inText;

        long ms = CooldownStore.INSTANCE.getRemainingCooldownMillis(uuid);

        // Marked before the suffix is built, so it happens whether the cooldown is running or
        // already over.
        HealTimerFrameState.INSTANCE.mark(uuid);

        // The separator goes onto the result of inText.method_27661(), and the cooldown text or
        // check mark is then added after it.
        var out = inText.method_27661().method_10852(
                class_2561.method_43470(" | ").method_27692(class_124.field_1080));

        if (ms > 0L) {
            boolean useFloat = ModConfig.INSTANCE.getUseFloatSeconds().get();
            float secondsFloat = ms / 1000f;
            // Rounds up to whole seconds: 2300 ms gives (2300 + 999) / 1000 = 3, 3000 ms gives 3,
            // and 1 ms gives 1, so a running cooldown never shows 0.
            long secondsInt = (ms + 999L) / 1000L;

            String formatted;
            if (useFloat) {
                formatted = String.format(Locale.US, "%.1f", secondsFloat);
            } else {
                formatted = String.valueOf(secondsInt);
            }

            // The colour follows the same number that is shown, so 2300 ms colours by 2.3 in float
            // mode and by 3 otherwise.
            float colorValue = useFloat ? secondsFloat : secondsInt;
            // Scaled to the cooldown: at its full length or more the colour is the end colour, and
            // near zero it is the start colour.
            float maxSeconds = Math.max(1f, DefaultConfig.INSTANCE.getCooldown());
            int rgb = lerpRGB(DefaultConfig.INSTANCE.getStartRGB(),
                    DefaultConfig.INSTANCE.getEndRGB(),
                    colorValue,
                    maxSeconds);

            out.method_10852(
                    class_2561.method_43470(formatted)
                            .method_27694(s -> s.method_27703(class_5251.method_27717(rgb)))
            );
        } else {
            // A remaining time of zero or less, including a player with no cooldown, shows the
            // configured check emoji in the configured check colour.
            out.method_10852(
                    class_2561.method_43470(DefaultConfig.INSTANCE.getCheckEmoji())
                            .method_27694(s -> s.method_27703(class_5251.method_27717(DefaultConfig.INSTANCE.getCheckRGB())))
            );
        }

        return out;
    }

    @Unique
    private int lerpRGB(int start, int end, float value, float max) {
        // With the max of at least 1 used above, t is value / max bounded between 0 and 1; the max
        // <= 0 branch would give the end colour outright.
        float t = max <= 0f ? 1f : class_3532.method_15363(value / max, 0f, 1f);
        int sr = (start >> 16) & 0xFF, sg = (start >> 8) & 0xFF, sb = start & 0xFF;
        int er = (end   >> 16) & 0xFF, eg = (end   >> 8) & 0xFF, eb = end   & 0xFF;
        // Each channel moves from start to end by t and is truncated; start 0xFF0000 to end
        // 0x00FF00 at t = 0.3 gives r = 255 - 76.5 = 178 and g = 76.5 = 76.
        int r = (int)(sr + (er - sr) * t);
        int g = (int)(sg + (eg - sg) * t);
        int b = (int)(sb + (eb - sb) * t);
        return (r << 16) | (g << 8) | b;
    }
}
