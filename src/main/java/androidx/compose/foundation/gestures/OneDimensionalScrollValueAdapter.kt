/*
 * Packs a single-axis scroll amount as a Float inside a ScrollValue and converts it to and from
 * two-dimensional Offset and Velocity values. Each arithmetic operation decodes its operands,
 * works on plain floats and re-encodes the result. The axis is read from isVertical on every
 * conversion call, so a direction change takes effect without rebuilding the adapter.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Creates the [OneDimensionalScrollValueAdapter]
 *
 * @property isVertical a boolean lambda to determine the scrolling direction
 */
class OneDimensionalScrollValueAdapter(@JvmField val isVertical: () -> Boolean) :
    ScrollValueAdapter<Float> {
    override fun toOffset(scrollValue: ScrollValue): Offset {
        val scrollFloat = decodeToFloat(scrollValue)
        // The cross axis is always 0, so passing this Offset to toScrollValue gives back the same
        // float.
        return Offset(
            x = if (isVertical()) 0f else scrollFloat,
            y = if (isVertical()) scrollFloat else 0f
        )
    }

    override fun encode(value: Float): ScrollValue {
        return encodeFloat(value)
    }

    fun encodeFloat(value: Float): ScrollValue {
        // toLong sign-extends, so a negative float also sets the high 32 bits; decodeToFloat masks
        // them off, keeping round trips exact.
        return ScrollValue(value.toRawBits().toLong())
    }

    // The float is stored in the low 32 bits of the packed value.
    fun decodeToFloat(scrollValue: ScrollValue): Float {
        return Float.fromBits((scrollValue.packedValue and 0xffffffffL).toInt())
    }

    override fun decode(value: ScrollValue): Float {
        return decodeToFloat(value)
    }

    override fun toScrollValue(offset: Offset): ScrollValue {
        // Only the component on the current axis is kept, and the other component is dropped.
        return encodeFloat(if (isVertical()) offset.y else offset.x)
    }

    override fun newAnimationState(): AnimationState<Float, AnimationVector1D> {
        return AnimationState(initialValue = 0f)
    }

    override fun normalize(value: ScrollValue): ScrollValue {
        // sign reduces the value to -1, 0 or 1; for example, 3.7 becomes 1 and -0.2 becomes -1.
        return encodeFloat(decodeToFloat(value).sign)
    }

    override fun isLowScrollingDelta(scrollValue: ScrollValue): Boolean {
        // The magnitude is compared, so -0.4 counts as low and 0.5 does not.
        return decodeToFloat(scrollValue).absoluteValue < 0.5f
    }

    override fun times(value: ScrollValue, scalar: Float): ScrollValue {
        return encodeFloat(decodeToFloat(value) * scalar)
    }

    override fun minus(
        minuend: ScrollValue,
        subtrahend: ScrollValue
    ): ScrollValue {
        return encodeFloat(decodeToFloat(minuend) - decodeToFloat(subtrahend))
    }

    override fun plus(addend1: ScrollValue, addend2: ScrollValue): ScrollValue {
        return encodeFloat(decodeToFloat(addend1) + decodeToFloat(addend2))
    }

    override fun size(value: ScrollValue): Float {
        return decodeToFloat(value).absoluteValue
    }

    override fun toVelocity(scrollValue: ScrollValue): Velocity {
        val scrollFloat = decodeToFloat(scrollValue)
        return when {
            // Zero, including -0f, yields Velocity.Zero whatever the axis.
            scrollFloat == 0f -> Velocity.Zero
            isVertical() -> Velocity(x = 0f, y = scrollFloat)
            else -> Velocity(x = scrollFloat, y = 0f)
        }
    }
}
