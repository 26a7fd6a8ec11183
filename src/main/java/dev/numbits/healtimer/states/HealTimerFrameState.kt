/*
 * Remembers which UUIDs were marked; mark returns true only on the first add until reset.
 */
package dev.numbits.healtimer.states

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object HealTimerFrameState {
    private val appendedThisFrame: MutableSet<UUID> = ConcurrentHashMap.newKeySet()

    fun mark(id: UUID): Boolean = appendedThisFrame.add(id)
    fun reset() = appendedThisFrame.clear()
}
