/*
 * Checks that LogsScreen lists download, subscription and share logs in that order, each newest
 * first. Three records of each kind are written under fixed ids, the screen is composed, and the
 * visible texts that match the test's marker pattern are collected in tree order. clean() deletes
 * the same ids from all three tables after each test.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.DownloadResult
import ac.mdiq.podcini.storage.model.ShareLog
import ac.mdiq.podcini.storage.model.SubscriptionLog
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createComposeRule
import io.github.xilinjia.krdb.UpdatePolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LogsScreenTest {
    @get:Rule val rule = createComposeRule()
    /**
     * Shared by the setup and by clean(), so the rows written are the rows removed.
     */
    private val ids = listOf(101001L, 101002L, 101003L)

    @After fun clean() = realm.writeBlocking {
        for (c in listOf(DownloadResult::class, SubscriptionLog::class, ShareLog::class)) query(c, "id IN $0", ids).find().forEach { delete(it) }
    }

    @Test
    fun logsAreListedNewestFirst() {
        realm.writeBlocking {
            // stored oldest last, so the order shown comes from the screen
            for ((i, id) in ids.withIndex()) {
                // completionTime is 5000, 4000, 3000, so L10dl0 is the newest download; cancelDate
                // below runs 1000, 2000, 3000, so L10sub2 is the newest subscription.
                copyToRealm(DownloadResult().apply { this.id = id; completionTime = 5000L - i * 1000; title = "L10dl$i" }, UpdatePolicy.ALL)
                copyToRealm(SubscriptionLog().apply { this.id = id; cancelDate = 1000L + i * 1000; description = "L10sub$i" }, UpdatePolicy.ALL)
                // Only the id is set; the test expects each share log to appear as "Share <id>",
                // with the highest id first.
                copyToRealm(ShareLog().apply { this.id = id }, UpdatePolicy.ALL)
            }
        }
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { LogsScreen() } }
        // Keeps only the first pattern match in each text node, dropping any node with no match,
        // so other screen text doesn't affect the list.
        val shown = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .mapNotNull { Regex("L10\\w+|Share 10100\\d").find(it.config[SemanticsProperties.Text].joinToString())?.value }
        // Downloads ordered by completionTime descending, then subscriptions by cancelDate
        // descending, then shares by id descending.
        assertEquals(listOf("L10dl0", "L10dl1", "L10dl2", "L10sub2", "L10sub1", "L10sub0", "Share 101003", "Share 101002", "Share 101001"), shown)
    }
}
