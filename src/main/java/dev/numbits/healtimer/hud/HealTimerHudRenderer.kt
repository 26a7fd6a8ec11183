/*
 * Draws a bracketed heal-cooldown readout for the player held by the class_310 instance, centred
 * in a fixed 140×28 box at the configured HUD coordinates. render stops early when there is no
 * player or when any of the enable toggles is off, then asks CooldownStore for the remaining
 * milliseconds. Zero shows a heart label in the check colour; otherwise seconds are shown,
 * coloured by lerpRGB.
 */
package dev.numbits.healtimer.hud

import dev.numbits.healtimer.config.DefaultConfig
import dev.numbits.healtimer.config.ModConfig
import dev.numbits.healtimer.states.EnabledState
import dev.numbits.healtimer.store.CooldownStore
import java.util.Locale
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5251

object HealTimerHudRenderer {

    private const val BOX_WIDTH = 140
    private const val BOX_HEIGHT = 28

    fun render(context: class_332, tickDelta: Float) {
        val mc = class_310.method_1551()
        val player = mc.field_1724 ?: return

        if (!EnabledState.get() || !ModConfig.enabled.get()) return
        if (!ModConfig.showSelfHealTimer.get())  return

        val ms = CooldownStore.getRemainingCooldownMillis(player)

        val textRenderer = mc.field_1772
        val useFloat = ModConfig.useFloatSeconds.get()

        val gray = 0xAAAAAA
        val leftBracket  = class_2561.method_43470("[").method_27694 { it.method_36139(gray) }
        val rightBracket = class_2561.method_43470("]").method_27694 { it.method_36139(gray) }

        val content: class_2561
        // CooldownStore returns 0 both when no cooldown is recorded and when it has expired, so
        // both cases show the heart.
        if (ms <= 0) {
            val heart = class_2561.method_43471("hud.healtimer.heart").string

            val inner = class_2561.method_43470(heart).method_27694 {
                it.method_27703(class_5251.method_27717(DefaultConfig.checkRGB))
            }

            content = leftBracket.method_27661()
                .method_27693(" ")
                .method_10852(inner)
                .method_27693(" ")
                .method_10852(rightBracket)
        } else {
            val secondsFloat = ms / 1000.0f
            // Rounds up so a nonzero remainder never shows 0: 1500 ms gives (1500+999)/1000 = 2,
            // and 1 ms gives 1.
            val secondsInt   = ((ms + 999L) / 1000L)

            val secondsText = if (useFloat)
                String.format(Locale.US, "%.1f", secondsFloat)
            else
                secondsInt.toString()

            // The colour follows the shown value, so whole-second mode changes colour in steps.
            val secondsForLerp = if (useFloat) secondsFloat else secondsInt.toFloat()
            // Longer remaining time than the cooldown clamps to the end colour.
            val total = DefaultConfig.cooldown.toFloat()

            val rgb = lerpRGB(DefaultConfig.startRGB, DefaultConfig.endRGB, secondsForLerp, total)

            val inner = class_2561.method_43470(secondsText).method_27694 {
                it.method_27703(class_5251.method_27717(rgb))
            }

            content = leftBracket.method_27661()
                .method_27693(" ")
                .method_10852(inner)
                .method_27693(" ")
                .method_10852(rightBracket)
        }

        val anchorX = ModConfig.healTimerHudX.get()
        val anchorY = ModConfig.healTimerHudY.get()

        val textWidth   = textRenderer.method_27525(content)
        val textHeight  = textRenderer.field_2000

        // Integer division centres the text: with textWidth 30, drawX is anchorX + 55; text wider
        // than the box gets a negative offset.
        val drawX = anchorX + (BOX_WIDTH  - textWidth)  / 2
        val drawY = anchorY + (BOX_HEIGHT - textHeight) / 2

        context.method_27535(textRenderer, content, drawX, drawY, 0xFFFFFF)
    }

    private fun lerpRGB(start: Int, end: Int, value: Float, max: Float): Int {
        // t is the remaining fraction of max: 30 s of 60 gives 0.5. A max of zero or less forces
        // the end colour, and near expiry the colour approaches start.
        val t = if (max <= 0f) 1f else (value / max).coerceIn(0f, 1f)

        val sr = (start shr 16) and 0xFF
        val sg = (start shr 8)  and 0xFF
        val sb =  start         and 0xFF

        val er = (end shr 16)   and 0xFF
        val eg = (end shr 8)    and 0xFF
        val eb =  end           and 0xFF

        // Each channel is interpolated separately and truncated: red going from 0 to 200 at t =
        // 0.25 gives 50.
        val r = (sr + (er - sr) * t).toInt()
        val g = (sg + (eg - sg) * t).toInt()
        val b = (sb + (eb - sb) * t).toInt()

        return (r shl 16) or (g shl 8) or b
    }
}
