package dev.numbits.healtimer.states

/**
 * The session toggle (key G); starts on and is not saved.
 */
object EnabledState {
    private var enabled = true

    @JvmStatic fun get(): Boolean = enabled
    @JvmStatic fun toggle() {
        enabled = !enabled
    }
}
