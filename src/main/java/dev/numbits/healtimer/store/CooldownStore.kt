/*
 * Keeps per-UUID cooldown start times from System.nanoTime and last seen health values in
 * concurrent maps. startCooldown writes a start time, and getRemainingCooldownMillis measures it
 * against cooldownNanos, removing the entry once it has run out.
 */
package dev.numbits.healtimer.store

import dev.numbits.healtimer.config.DefaultConfig
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max
import net.minecraft.class_1657

object CooldownStore {
    private val cooldowns = ConcurrentHashMap<UUID, Long>()
    private val lastHealths = ConcurrentHashMap<UUID, Float>()

    /**
     * The cooldown setting in nanoseconds (60 s = 60_000_000_000 ns); never below one second.
     */
    private val cooldownNanos by lazy {
        val seconds = max(1, DefaultConfig.cooldown)
        // The lazy value is computed once on first read, so later changes to
        // DefaultConfig.cooldown are not seen.
        seconds * 1_000_000_000L
    }

    fun clearAll() {
        cooldowns.clear()
        lastHealths.clear()
    }

    @JvmOverloads
    fun startCooldown(id: UUID, forceRestart: Boolean = false) {
        val now = System.nanoTime()
        // Without forceRestart a running cooldown keeps its original start; an expired one restarts.
        if (forceRestart) cooldowns[id] = now
        else cooldowns.merge(id, now) { old, _ -> if (now - old >= cooldownNanos) now else old }
    }

    @JvmOverloads
    fun startCooldown(player: class_1657, forceRestart: Boolean = false) {
        startCooldown(player.method_5667(), forceRestart)
    }

    fun getRemainingCooldownMillis(id: UUID): Long {
        // No entry means no cooldown, reported as 0.
        val start = cooldowns[id] ?: return 0L
        val elapsed = System.nanoTime() - start
            val remainingNanos = cooldownNanos - elapsed
        return if (remainingNanos <= 0) {
            cooldowns.remove(id); 0L
        } else {
            // toMillis truncates: 999_999 ns left returns 0 ms, which the HUD shows as expired.
            TimeUnit.NANOSECONDS.toMillis(remainingNanos)
        }
    }

    fun getRemainingCooldownMillis(player: class_1657): Long {
        return getRemainingCooldownMillis(player.method_5667())
    }

    /**
     * Returns -1 when no health has been stored for id.
     */
    fun getLastHealth(id: UUID): Float = lastHealths[id] ?: -1f
    fun setLastHealth(id: UUID, health: Float) {
        lastHealths[id] = health
    }
}
