// Stand-in for Compose foundation's ScrollValue and ScrollValueAdapter (non-touch scrolling), which
// can't be had: foundation-desktop 1.13.0 holds them, but not public and with other members.
// ScrollValue is a scroll delta packed into a Long; an adapter converts, scales and animates it.
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

@JvmInline
value class ScrollValue(val packedValue: Long)

interface ScrollValueAdapter<T> {
    fun encode(value: T): ScrollValue
    fun decode(value: ScrollValue): T
    fun toOffset(scrollValue: ScrollValue): Offset
    fun toVelocity(scrollValue: ScrollValue): Velocity
    fun toScrollValue(offset: Offset): ScrollValue
    fun newAnimationState(): AnimationState<T, *>
    fun normalize(value: ScrollValue): ScrollValue
    fun isLowScrollingDelta(scrollValue: ScrollValue): Boolean
    fun times(value: ScrollValue, scalar: Float): ScrollValue
    fun minus(minuend: ScrollValue, subtrahend: ScrollValue): ScrollValue
    fun plus(addend1: ScrollValue, addend2: ScrollValue): ScrollValue
    fun size(value: ScrollValue): Float
}
