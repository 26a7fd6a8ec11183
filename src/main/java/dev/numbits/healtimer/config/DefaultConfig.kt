package dev.numbits.healtimer.config

/**
 * Fixed values that the settings file does not change.
 */
object DefaultConfig {
    val startRGB = 0x55FF55
    val endRGB = 0xFF5555
    val checkRGB = 0x55FF55
    val checkEmoji = "✔"
    val craftmHealPrefix = "[Heal]"
    val healAmount = 4
    val cooldown = 60
}
