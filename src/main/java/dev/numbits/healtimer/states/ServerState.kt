package dev.numbits.healtimer.states

/**
 * The address of the server joined last; empty before any join.
 */
object ServerState {
    var address: String = ""

    val isCraftm: Boolean get() = address.contains("craftm")
    val isRtsv: Boolean get() = address.contains("rtsv")
}
