/*
 * Drives FeedsSettingsScreen against feeds and volumes whose ids come from ids; clean deletes
 * those rows from both tables after each test. The first test edits one feed's title, keepUpdated
 * flag, intro skip and automation policy on screen, rereading the feed from the realm after each
 * step. The second stores a chain of volumes and deletes the top one.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.Volume
import ac.mdiq.podcini.ui.compose.feedOperationText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import io.github.xilinjia.krdb.UpdatePolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedsSettingsScreenTest {
    @get:Rule val rule = createComposeRule()
    /**
     * The volume test uses all four ids, the feed test only the first.
     */
    private val ids = listOf(101001L, 101002L, 101003L, 101004L)

    /**
     * Runs after each test, also a failed one, so its rows don't carry over into the other test.
     */
    @After fun clean() = realm.writeBlocking {
        for (c in listOf(Feed::class, Volume::class)) query(c, "id IN $0", ids).find().forEach { delete(it) }
    }

    private fun show() = rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { FeedsSettingsScreen() } }
    /**
     * Scrolls to the node first, as the list may have it out of view, then waits for the resulting
     * write.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick().also { rule.waitForIdle() }
    /**
     * Dialog buttons are clicked without scrolling.
     */
    private fun clickInDialog(text: String) = rule.onNodeWithText(text).performClick().also { rule.waitForIdle() }
    /**
     * Reread after each change so the assertion sees the stored value.
     */
    private fun stored() = realm.query(Feed::class, "id == $0", 101001L).first().find()!!

    @Test
    fun feedSettingChangedAndStored() {
        realm.writeBlocking { copyToRealm(Feed().apply { id = 101001L }, UpdatePolicy.ALL) }
        show()
        // A feed stored without a title is listed as "Feed <id>".
        click("Feed 101001")
        rule.onNodeWithContentDescription("Edit title").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("T101001")
        clickInDialog("Confirm")
        rule.onNodeWithText("T101001").assertExists()
        // The toggle turns keepUpdated from its default to false.
        click("keepUpdated")
        assertEquals(false, stored().keepUpdated)
        click("introSkip: 0")
        // The field starts with the current value, 0, which is replaced by 15.
        rule.onNodeWithText("0").performTextReplacement("15")
        clickInDialog("Confirm")
        assertEquals(15, stored().introSkip)
        click("Automation policy")
        // Choosing autoDownload in the policy dialog stores autoDownload as true.
        clickInDialog("autoDownload")
        assertEquals(true, stored().autoDownload)
    }

    @Test
    fun volumeDeletedWithItsSubVolumes() {
        realm.writeBlocking {
            // Pairs ids with parents: 101002 under 101001, 101003 under 101002, while 101001 and
            // 101004 have parent -1.
            for ((id, parent) in ids.zip(listOf(-1L, 101001L, 101002L, -1L))) copyToRealm(Volume().apply { this.id = id; parentId = parent }, UpdatePolicy.ALL)
        }
        show()
        rule.onNodeWithContentDescription("Delete volume 101001").performScrollTo().performClick()
        clickInDialog("Confirm")
        // Deleting 101001 also removes its child and grandchild, leaving only 101004.
        assertEquals(listOf(101004L), realm.query(Volume::class, "id IN $0", ids).find().map { it.id })
        // The operation text is empty again once the deletion is done.
        assertEquals("", feedOperationText.value)
    }
}
