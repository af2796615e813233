/*
 * Checks the "All" list of FacetsScreen. Each test stores episodes whose titles start with a
 * prefix of its own and types that prefix into the search field. This keeps episodes stored by
 * other tests out of the results. The test then reads the shown titles top to bottom, changes the
 * sort order, a filter or the search scope, and compares the list again.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.github.xilinjia.krdb.UpdatePolicy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FacetsScreenTest {
    @get:Rule val rule = createComposeRule()

    /** Stores the episodes, shows the facets list and searches it for prefix (unique per test). */
    private fun show(prefix: String, vararg eps: Episode) {
        realm.writeBlocking { eps.forEach { copyToRealm(it, UpdatePolicy.ALL) } }
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { FacetsScreen("All") } }
        rule.onNode(hasSetTextAction()).performTextInput(prefix)
    }

    /**
     * Finds nodes containing prefix, drops the search field that holds the typed prefix, and
     * orders by vertical position so the list reads as on screen.
     */
    private fun titles(prefix: String) = rule.onAllNodesWithText(prefix, substring = true).fetchSemanticsNodes()
        .filter { SemanticsProperties.EditableText !in it.config }
        .sortedBy { it.positionInRoot.y }.map { it.config[SemanticsProperties.Text].joinToString() }

    /**
     * Defaults: no date, zero duration, no file and no description.
     */
    private fun ep(id: Long, title: String, pubDate: Long = 0, duration: Int = 0, fileUrl: String? = null, description: String? = null) =
        Episode().apply { this.id = id; this.title = title; this.pubDate = pubDate; this.duration = duration; this.fileUrl = fileUrl; this.description = description }

    @Test
    fun listIsSortedByTheChosenOrder() {
        show("Fa71", ep(7101, "Fa71 a", pubDate = 1, duration = 30), ep(7102, "Fa71 b", pubDate = 2, duration = 10), ep(7103, "Fa71 c", pubDate = 3, duration = 20))
        // Default order is newest pubDate first: 3, 2, 1 gives c, b, a.
        assertEquals(listOf("Fa71 c", "Fa71 b", "Fa71 a"), titles("Fa71"))
        rule.onNodeWithText("DURATION_ASC").performClick()
        // DURATION_ASC orders by duration 10, 20, 30, giving b, c, a.
        assertEquals(listOf("Fa71 b", "Fa71 c", "Fa71 a"), titles("Fa71"))
    }

    @Test
    fun filterGroupNarrowsTheList() {
        // Only 7201 has a fileUrl, so only it counts as downloaded.
        show("Fa72", ep(7201, "Fa72 on disk", fileUrl = "/x"), ep(7202, "Fa72 remote"))
        rule.onNodeWithText("Filter").performClick()
        rule.onNodeWithText("downloaded").performClick()
        rule.onNodeWithText("Close").performClick()
        assertEquals(listOf("Fa72 on disk"), titles("Fa72"))
        // After the dialog is closed and reopened, downloaded is still chosen.
        rule.onNodeWithText("Filter").performClick()
        rule.onNodeWithText("downloaded").assertIsSelected()
    }

    @Test
    fun searchByAllFindsTextInDescriptions() {
        // The typed prefix "Fa73zz" occurs only in the description, not in the title.
        show("Fa73zz", ep(7301, "Fa73 title", description = "about Fa73zz"))
        // "Fa73 " with its space matches the title but not the typed text, and no title is listed
        // under the default search.
        assertEquals(emptyList<String>(), titles("Fa73 "))
        // A widens the search to all fields, where the description matches.
        rule.onNodeWithText("A").performClick()
        assertEquals(listOf("Fa73 title"), titles("Fa73 "))
    }
}
