// Stand-in for the D8-generated synthetic coil3.UriKt$$ExternalSyntheticBUOutline0 (no library ships it): throws its message.
package coil3

object `UriKt$$ExternalSyntheticBUOutline0` {
    fun m(s: String) { throw IllegalArgumentException(s) }
}
