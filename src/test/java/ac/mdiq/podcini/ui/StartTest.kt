package ac.mdiq.podcini.ui

import ac.mdiq.podcini.ui.screens.Library
import ac.mdiq.podcini.ui.screens.Logs
import ac.mdiq.podcini.ui.screens.Settings
import ac.mdiq.podcini.ui.screens.backStack
import ac.mdiq.podcini.ui.screens.navTo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.compose.ComposeFrameView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the launcher activity in Robolectric and writes what its screen shows to target/start.png
 * (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    @Test
    fun startsOnLibraryAndGoesBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeFrameView
        assertEquals(Library, backStack.last())
        assertTrue(view.png.isNotEmpty())
        File("target/start.png").writeBytes(view.png)
        val start = view.png
        navTo(Logs)
        frames()
        assertFalse(start.contentEquals(view.png))
        activity.onBackPressed()
        frames()
        assertEquals(listOf(Library), backStack.toList())
        assertArrayEquals(start, view.png)
        // a finger's drag to the left along the root bar brings its last route to the right edge
        repeat(4) { view.swipe(300f, 30f) }
        view.swipe(300f, 300f)
        assertEquals(Settings, backStack.last())
    }

    /** Down at x0, two moves, up at x1, along the root bar. */
    private fun ComposeFrameView.swipe(x0: Float, x1: Float) {
        val down = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50L, action, x0 + (x1 - x0) * i / 3, 24f, 0))
        }
        frames()
    }
}
