/*
 * Drives PrefsScreen and its subpages, checking navigation and that chosen settings reach the
 * stored AppPrefs and AppAttribs records with id 0. compose() opens the database and shows the
 * screen before each test. Tests navigate with click() and then read prefs() fresh after
 * rule.waitForIdle(). Where a setting is a toggle, its value is read before clicking, so the test
 * holds whatever the stored start value is.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.playback.forcePlaybackReset
import ac.mdiq.podcini.storage.database.initDatabase
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.AppAttribs
import ac.mdiq.podcini.storage.model.AppPrefs
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrefsScreenTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Queries the record again on every call; the !! throws if no record with id 0 exists.
     */
    private fun prefs() = realm.query(AppPrefs::class, "id == $0", 0L).first().find()!!
    /**
     * Scrolls the node into view first, so items below the visible area can still be clicked.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    @Before
    fun compose() {
        initDatabase()
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { PrefsScreen() } }
    }

    @Test
    fun portalOpensEveryPageAndBackReturns() {
        for (page in listOf("Interface", "Playback", "Notification", "NetworkStorage", "ImportExport", "About", "Licenses")) {
            click(page)
            rule.onNodeWithText(page).assertExists()
            // The "Settings" title is expected only on the portal, not on any subpage.
            rule.onNodeWithText("Settings").assertDoesNotExist()
            if (page == "About") rule.onNodeWithText("Package: ac.mdiq.podcini").assertExists()
            click("All settings")
            rule.onNodeWithText("Settings").assertExists()
        }
    }

    @Test
    fun playbackSettingsStored() {
        click("Playback")
        // Takes the first of possibly several "HIGH" choices on the page; the assertion below
        // expects it to set audioQuality.
        rule.onAllNodesWithText("HIGH")[0].performScrollTo().performClick()
        val pause = prefs().pauseOnHeadsetDisconnect
        click("Pause on headset disconnect")
        rule.waitForIdle()
        assertEquals(Qualities.HIGH.code, prefs().audioQuality)
        assertEquals(!pause, prefs().pauseOnHeadsetDisconnect)
    }

    @Test
    fun hardwareButtonStoredAsText() {
        click("Playback")
        rule.onNodeWithText("Hardware forward button", substring = true).performScrollTo().performClick()
        rule.onNodeWithText("Skip to next episode").performClick()
        rule.onNodeWithText("Confirm").performClick()
        rule.waitForIdle()
        // The choice is expected to be stored as the text "87".
        assertEquals("87", prefs().hardwareForwardButton)
    }

    @Test
    fun downloadSettingStored() {
        click("NetworkStorage")
        val before = prefs().deleteRemovesFromQueue
        click("Delete removes from queue")
        rule.waitForIdle()
        assertEquals(!before, prefs().deleteRemovesFromQueue)
    }

    @Test
    fun ringtoneAndLanguagesStored() {
        click("Notification")
        val ring = prefs().useRingTone
        click("Use ringtone")
        click("All settings")
        click("Interface")
        val field = rule.onNodeWithText("Preferred languages", substring = true)
        // Spaces around entries and empty entries are expected to be dropped, leaving ["en",
        // "fr"].
        field.performTextReplacement(" en, ,fr ")
        // Cleared first so the check at the end shows that Save set it.
        forcePlaybackReset = false
        click("Save")
        rule.waitForIdle()
        val attribs = { realm.query(AppAttribs::class, "id == $0", 0L).first().find()!!.langsPreferred.toList() }
        assertEquals(listOf("en", "fr"), attribs())
        // Input made only of spaces is expected to store an empty list.
        field.performTextReplacement("  ")
        click("Save")
        rule.waitForIdle()
        // Runs work posted to the main looper before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), attribs())
        assertTrue(forcePlaybackReset)
        assertEquals(!ring, prefs().useRingTone)
    }

    @Test
    fun propertyReferenceBindsPreference() {
        click("ImportExport")
        // The text "7" is expected to be stored as the integer 7.
        rule.onNodeWithText("OPML feeds to restore").performTextReplacement("7")
        rule.waitForIdle()
        assertEquals(7, prefs().OPMLFeedsToRestore)
    }
}
