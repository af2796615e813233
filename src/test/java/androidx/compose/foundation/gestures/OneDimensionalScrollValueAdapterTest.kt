/*
 * Checks OneDimensionalScrollValueAdapter, which packs a single float scroll amount into a value,
 * does arithmetic on packed values, and maps them to an Offset or Velocity on one axis. The lambda
 * passed in picks the axis, with true meaning vertical in these tests. The same operations are
 * checked for both orientations, including how a two-axis drag is reduced to the adapter's own
 * axis.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OneDimensionalScrollValueAdapterTest {
    private val vertical = OneDimensionalScrollValueAdapter { true }
    private val horizontal = OneDimensionalScrollValueAdapter { false }
    /**
     * Shorthand for encode, to keep the assertions short.
     */
    private fun OneDimensionalScrollValueAdapter.f(v: Float) = encode(v)

    @Test
    fun encodeDecodeAndArithmetic() {
        assertEquals(3.5f, vertical.decode(vertical.f(3.5f)), 0f)
        val minusOne = vertical.f(-1f)
        // The float's 32 raw bits are widened as a signed value, so a negative float fills the
        // upper half with ones.
        assertEquals(0xFFFFFFFFBF800000uL.toLong(), minusOne.packedValue) // sign-extended raw bits
        assertEquals(-1f, vertical.decode(minusOne), 0f)
        assertEquals(6f, vertical.decode(vertical.times(vertical.f(2f), 3f)), 0f)
        assertEquals(5f, vertical.decode(vertical.plus(vertical.f(2f), vertical.f(3f))), 0f)
        assertEquals(-1f, vertical.decode(vertical.minus(vertical.f(2f), vertical.f(3f))), 0f)
        // size is the magnitude, so -2 gives 2.
        assertEquals(2f, vertical.size(vertical.f(-2f)), 0f)
        assertEquals(0f, vertical.newAnimationState().value, 0f)
    }

    @Test
    fun offsetAndVelocityFollowTheOrientation() {
        assertEquals(Offset(0f, 2f), vertical.toOffset(vertical.f(2f)))
        assertEquals(Offset(2f, 0f), horizontal.toOffset(horizontal.f(2f)))
        assertEquals(Velocity(0f, -2f), vertical.toVelocity(vertical.f(-2f)))
        assertEquals(Velocity(-2f, 0f), horizontal.toVelocity(horizontal.f(-2f)))
        assertEquals(Velocity.Zero, horizontal.toVelocity(horizontal.f(0f)))
        // a drag counts with its part on the adapter's own axis, also where the other part is larger
        assertEquals(3f, vertical.decode(vertical.toScrollValue(Offset(1f, 3f))), 0f)
        assertEquals(1f, horizontal.decode(horizontal.toScrollValue(Offset(1f, 3f))), 0f)
        assertEquals(-4f, horizontal.decode(horizontal.toScrollValue(Offset(-4f, 1f))), 0f)
        assertEquals(1f, vertical.decode(vertical.toScrollValue(Offset(-4f, 1f))), 0f)
    }

    @Test
    fun normalizeAndLowDelta() {
        // normalize keeps only the sign: -7 gives -1, 0.25 gives 1, and 0 stays 0.
        assertEquals(-1f, vertical.decode(vertical.normalize(vertical.f(-7f))), 0f)
        assertEquals(1f, vertical.decode(vertical.normalize(vertical.f(0.25f))), 0f)
        assertEquals(0f, vertical.decode(vertical.normalize(vertical.f(0f))), 0f)
        // The limit lies on magnitude between 0.4 and 0.5: -0.4 counts as low, while 0.5 and -0.6
        // do not.
        assertTrue(vertical.isLowScrollingDelta(vertical.f(-0.4f)))
        assertFalse(vertical.isLowScrollingDelta(vertical.f(0.5f)))
        assertFalse(vertical.isLowScrollingDelta(vertical.f(-0.6f)))
    }
}
