/*
 * User settings are held as atomic values that start at coded defaults; load() overrides them from
 * healtimer.properties in Fabric's config folder and never writes the file.
 */
package dev.numbits.healtimer.config

import java.nio.file.Files
import java.util.Properties
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import net.fabricmc.loader.api.FabricLoader

object ModConfig {
    val enabled = AtomicBoolean(true)
    val showSelfHealTimer = AtomicBoolean(true)
    val useFloatSeconds = AtomicBoolean(false)
    val showSelfNametag = AtomicBoolean(false)
    val healTimerHudX = AtomicInteger(10)
    val healTimerHudY = AtomicInteger(10)

    /**
     * Reads config/healtimer.properties when it exists; a missing key keeps its default.
     */
    fun load() {
        val file = FabricLoader.getInstance().configDir.resolve("healtimer.properties")
        if (!Files.exists(file)) return
        val props = Properties()
        Files.newBufferedReader(file).use { props.load(it) }
        // toBoolean is true only for "true" in any letter case, so a value like "yes" turns a
        // setting off instead of keeping its default.
        props.getProperty("enabled")?.let { enabled.set(it.toBoolean()) }
        props.getProperty("showSelfHealTimer")?.let { showSelfHealTimer.set(it.toBoolean()) }
        props.getProperty("useFloatSeconds")?.let { useFloatSeconds.set(it.toBoolean()) }
        props.getProperty("showSelfNametag")?.let { showSelfNametag.set(it.toBoolean()) }
        // toInt throws on a value like "10px" and load does not catch it, so keys read before it
        // keep their new values.
        props.getProperty("healTimerHudX")?.let { healTimerHudX.set(it.toInt()) }
        props.getProperty("healTimerHudY")?.let { healTimerHudY.set(it.toInt()) }
    }
}
