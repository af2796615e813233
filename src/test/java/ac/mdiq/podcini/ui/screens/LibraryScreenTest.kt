/*
 * Checks LibraryScreen and the feed details reached from it, under Robolectric. show composes
 * whichever screen the last backStack route names, so a click that pushes FeedDetails swaps the
 * content. The filter tests write SubscriptionsPrefs row 0 with upsert while the screen is
 * showing, and shows waits for a text to appear or disappear. reset sets both filter indexes back
 * to -1 and pops the back stack after each test.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.initDatabase
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import android.os.Looper.getMainLooper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.github.xilinjia.krdb.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {
    @get:Rule val rule = createComposeRule()

    /**
     * With yes false it waits for the text to be gone; idles the main looper on each poll and
     * fails after 5 s.
     */
    private fun shows(text: String, yes: Boolean = true) = rule.waitUntil(5000) {
        shadowOf(getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == yes
    }

    private fun store(feedId: Long, vararg eps: Episode) = realm.writeBlocking {
        // episodesCount is set to the number of episodes stored with the feed.
        copyToRealm(Feed().apply { id = feedId; title = "feed$feedId"; episodesCount = eps.size }, UpdatePolicy.ALL)
        // feedId is set on each episode before it is copied, tying it to the feed.
        eps.forEach { copyToRealm(it.apply { this.feedId = feedId }, UpdatePolicy.ALL) }
    }

    /**
     * Expects SubscriptionsPrefs row 0 to exist; each test calls initDatabase before reading it.
     */
    private fun prefs() = realm.query(SubscriptionsPrefs::class, "id == $0", 0L).first().find()!!

    private fun show() = rule.setContent {
        CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) {
            val r = backStack.last()
            // Only FeedDetails gets its own screen here; any other route shows the library, so
            // EpisodeInfo is checked on backStack alone.
            if (r is FeedDetails) FeedDetailsScreen(r.feedId, r.modeName) else LibraryScreen()
        }
    }

    @After
    fun reset() = runBlocking {
        // Puts both indexes back to -1, the value the other tests start from.
        upsert(prefs()) { it.downlaodedSortIndex = -1; it.commentedSortIndex = -1 }
        while (navBack()) Unit
    }

    @Test
    fun storedFeedIsListedAndOpensDetailsThenEpisodeInfo() {
        initDatabase()
        store(6101, Episode().apply { id = 6101; title = "ep6101" })
        show()
        shows("feed6101")
        rule.onNodeWithText("feed6101").performClick()
        // Clicking the feed pushes FeedDetails for its id, and the content switches to its
        // details.
        assertEquals(6101L, (backStack.last() as FeedDetails).feedId)
        shows("ep6101")
        rule.onNodeWithText("ep6101").performClick()
        // Clicking the episode pushes EpisodeInfo(6101).
        assertEquals(EpisodeInfo(6101), backStack.last())
    }

    @Test
    fun downloadedAndCommentedFiltersNarrowTheEpisodes() = runBlocking {
        initDatabase()
        store(6201, Episode().apply { id = 6201; title = "dlCommented"; fileUrl = "f"; comment = "c" },
            Episode().apply { id = 6202; title = "dlOnly"; fileUrl = "f"; comment = "" },
            Episode().apply { id = 6203; title = "neither"; comment = "" })
        show()
        shows("neither")
        // Downloaded index 0 keeps episodes with a fileUrl, so neither disappears and dlOnly
        // stays.
        upsert(prefs()) { it.downlaodedSortIndex = 0 }
        shows("neither", false)
        shows("dlOnly")
        // Commented index 0 on top of it leaves only the downloaded episode with a non-empty
        // comment.
        upsert(prefs()) { it.commentedSortIndex = 0 }
        shows("dlOnly", false)
        shows("dlCommented")
    }

    @Test
    fun commentedYesAndNoSplitEpisodesWithAndWithoutAComment() = runBlocking {
        initDatabase()
        // the feed and ids of the test above: the library lists every stored feed before the episodes
        store(6201, Episode().apply { id = 6201; title = "withComment"; comment = "c" }, Episode().apply { id = 6202; title = "noComment" })
        show()
        // Commented index 0 shows episodes with a comment, and index 1 those without.
        upsert(prefs()) { it.commentedSortIndex = 0 }
        shows("withComment")
        shows("noComment", false)
        upsert(prefs()) { it.commentedSortIndex = 1 }
        shows("noComment")
        shows("withComment", false)
    }
}
