/*
 * Checks that StatisticsScreen sums played time per feed under the feed's current title, leaves
 * out feeds with no played time, and shows a total for all stored episodes. One feed and three
 * episodes are written under fixed ids. The feed is then renamed through FeedsSettingsVM while the
 * screen is shown, and clean() removes the rows afterwards.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import io.github.xilinjia.krdb.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    @get:Rule val rule = createComposeRule()
    private val ids = listOf(101001L, 101002L, 101003L)

    @After fun clean() = realm.writeBlocking {
        query(Episode::class, "id IN $0", ids).find().forEach { delete(it) }
        query(Feed::class, "id == $0", ids[0]).find().forEach { delete(it) }
    }

    @Test
    fun playedTimeIsSummedPerFeedUnderItsCurrentTitleAndInTotal() {
        val feed = Feed().apply { id = ids[0]; title = "Old title" }
        realm.writeBlocking {
            copyToRealm(feed, UpdatePolicy.ALL)
            // 3,600,000 ms plus 30,500 ms gives 3630 s, shown as 1:00:30; the episode with 0 ms
            // goes to feed 101002, which is never stored.
            for ((id, played) in ids.zip(listOf(3_600_000, 30_500, 0)))
                // feedId is assigned before parentTitle in the same apply block, so the title
                // becomes "S10-101001" or "S10-101002".
                copyToRealm(Episode().apply { this.id = id; feedId = if (played > 0) 101001L else 101002L; parentTitle = "S10-$feedId"; playedDuration = played }, UpdatePolicy.ALL)
        }
        // Sums every episode in the database, including rows from other tests, in whole seconds.
        val total = realm.query(Episode::class).find().sumOf { it.playedDuration.toLong() } / 1000
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { StatisticsScreen() } }
        rule.onNodeWithText("Old title: 1:00:30").assertExists()
        runBlocking { FeedsSettingsVM().set(feed, feedTitleRef, "New title") }
        rule.waitUntil { rule.onAllNodesWithText("New title: 1:00:30").fetchSemanticsNodes().isNotEmpty() }
        // The feed with no played time must not appear at all.
        rule.onNodeWithText("S10-101002", substring = true).assertDoesNotExist()
        // Formats as h:mm:ss; for example, 3630 s gives 1:00:30.
        rule.onNodeWithText("Total: %d:%02d:%02d".format(total / 3600, total / 60 % 60, total % 60)).assertExists()
    }
}
