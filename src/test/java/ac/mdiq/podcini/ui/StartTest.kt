package ac.mdiq.podcini.ui

import ac.mdiq.podcini.ui.screens.Library
import ac.mdiq.podcini.ui.screens.Logs
import ac.mdiq.podcini.ui.screens.backStack
import ac.mdiq.podcini.ui.screens.navTo
import android.view.ViewGroup
import androidx.activity.compose.ComposeFrameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Starts the launcher activity in Robolectric and writes what its screen shows to target/start.png
 * (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsOnLibraryAndGoesBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeFrameView
        assertEquals(Library, backStack.last())
        assertTrue(view.png.isNotEmpty())
        File("target/start.png").writeBytes(view.png)
        navTo(Logs)
        activity.onBackPressed()
        assertEquals(listOf(Library), backStack.toList())
    }
}
