/*
 * Intercepts the arguments that class_897's render method passes to its label-render call, only
 * for players. It records the entity in LabelContext so the nameplate mixin can find it. For
 * entries in utils.CooldownStore whose heal type is "COMMAND", it replaces the label with one
 * ending in a countdown or a check mark. Remaining time is the entry's stored seconds minus the
 * wall-clock time since its timestamp. The color ramp runs from the entry's own maximum rather
 * than the configured cooldown.
 */
package dev.numbits.healtimer.mixin;

import dev.numbits.healtimer.config.DefaultConfig;
import dev.numbits.healtimer.config.ModConfig;
import dev.numbits.healtimer.states.EnabledState;
import dev.numbits.healtimer.utils.CooldownStore;
import dev.numbits.healtimer.utils.LabelContext;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_897.class)
public class HealCooldownNametagMixin {

    @ModifyArgs(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/entity/EntityRenderer;renderLabelIfPresent(Lnet/minecraft/entity/Entity;Lnet/minecraft/text/Text;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V"))
        private void modifyLabelArgs(Args args) {
            // Returning without touching Args leaves the vanilla label in place.
            if (!EnabledState.get() || !ModConfig.INSTANCE.getEnabled().get()) return;
        class_1297 entity = args.get(0);
        if (!(entity instanceof class_1657)) return; // only players

        // Track current entity for nameplate mixin context
        LabelContext.setCurrentForRender(entity, true);

        // The context above is recorded even for the local player, so the nameplate mixin still
        // gets an id and applies its own matching self check.
        class_310 mc = class_310.method_1551();
        // hide own nametag unless enabled in the config
        if (!ModConfig.INSTANCE.getShowSelfNametag().get() && mc.field_1724 != null && mc.field_1724.equals(entity)) return;

        CooldownStore.Entry entry = CooldownStore.get(entity);
        // Only entries whose healType is "COMMAND" get a suffix here; otherwise the nameplate mixin
        // appends the one suffix, from store.CooldownStore.
        if (entry == null || !"COMMAND".equals(entry.healType()) || !LabelContext.markNameAppendedOnce()) return;
        // Example: 10 stored seconds with a timestamp 3,500 ms ago leaves 6,500 ms, which rounds
        // up to 7. Once elapsed passes the stored span, the sum truncates toward zero or below,
        // clamps to 0, and the check mark is shown.
        long elapsed = System.currentTimeMillis() - entry.timestampMillis();
        long remainingMillis = entry.remainingSeconds() * 1000L - elapsed;
        long remainingSeconds = Math.max(0, (remainingMillis + 999) / 1000);
        // The entry's maximum, not DefaultConfig's cooldown, is the full scale of the color ramp
        // here.
        int totalSeconds = entry.maxSeconds();

    int checkColor = DefaultConfig.INSTANCE.getCheckRGB() & 0x00FFFFFF;
    int startRGB = DefaultConfig.INSTANCE.getStartRGB() & 0x00FFFFFF;
    int endRGB = DefaultConfig.INSTANCE.getEndRGB() & 0x00FFFFFF;

    class_5250 out = ((class_2561) args.get(1)).method_27661()
        .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1080));

        if (remainingSeconds > 0) {
            // A zero or negative maximum clamps to 1. Any positive remainder then gives t of 0 in
            // lerpRGB, which is the start color.
            int total = Math.max(1, totalSeconds);
            int rgb = lerpRGB(startRGB, endRGB, remainingSeconds, total);
            out.method_10852(class_2561.method_43470(String.valueOf(remainingSeconds))
            .method_27694(s -> s.method_27703(class_5251.method_27717(rgb))));
        } else {
            out.method_10852(class_2561.method_43470(DefaultConfig.INSTANCE.getCheckEmoji())
            .method_27694(s -> s.method_27703(class_5251.method_27717(checkColor))));
        }

        // Replacing argument 1 changes only the label text the render call receives; the entity in
        // argument 0 stays as it was.
        args.set(1, out);
    }

        /**
         * Same blend as the nameplate helper, with t inverted up front: t = 1 - sec/total, so a
         * full cooldown gives startRGB and zero gives endRGB. Example: 3 of 12 seconds gives t
         * 0.75, three quarters of the way to endRGB.
         */
        private static int lerpRGB(int startRGB, int endRGB, long sec, int total) {
        float t = 1f - Math.min(1f, Math.max(0f, (float) sec / total)); // invert for correct direction
        int r1 = (startRGB >> 16) & 0xFF, g1 = (startRGB >> 8) & 0xFF, b1 = startRGB & 0xFF;
        int r2 = (endRGB >> 16) & 0xFF, g2 = (endRGB >> 8) & 0xFF, b2 = endRGB & 0xFF;
        int r = (int) (r1 + (r2 - r1) * t);
        int g = (int) (g1 + (g2 - g1) * t);
        int b = (int) (b1 + (b2 - b1) * t);
        return (r << 16) | (g << 8) | b;
    }
}
