/*
 * Exercises the search screens and their helper composables against the database, and against a
 * MediaSearcher that reads a local RSS temp file. Each test instance makes a fresh tag from
 * nanoTime and derives its base ids from that, so titles and ids don't collide with rows left by
 * other runs. Tests that add a searcher to the shared mediaSearchers list, or set curSearchString,
 * undo it at the end.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.shared.MediaSearcher
import ac.mdiq.podcini.sources.mediaSearchers
import ac.mdiq.podcini.storage.database.deleteFeed
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.PAFeed
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.VIRTUAL_QUEUE_ID
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.github.xilinjia.krdb.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    @get:Rule val rule = createComposeRule()
    /**
     * Lower-case letters and digits; tests type it upper-cased to check that matching ignores
     * case.
     */
    private val tag = "zq${System.nanoTime()}"
    /**
     * % and * bind left to right, so this is (nanoTime % 1_000_000) * 10: a multiple of 10 between
     * 5,000,000 and 14,999,990. The offsets base + 0 to base + 5 therefore stay below the next
     * instance's base.
     */
    private val base = 5_000_000L + System.nanoTime() % 1_000_000 * 10

    private fun show(content: @Composable () -> Unit) =
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { content() } }

    /** An RSS file with one item titled "Remote <tag>" (90 s) and one other (60 s). */
    private fun rss(): String = File.createTempFile("feed", ".xml").apply {
        // The file is removed when the JVM exits.
        deleteOnExit()
        writeText("""<rss><channel><title>Online $tag</title><link>http://127.0.0.1/f</link>
            <item><title>Remote $tag</title><link>http://127.0.0.1/1</link><itunes:duration>1:30</itunes:duration></item>
            <item><title>Other</title><link>http://127.0.0.1/2</link><itunes:duration>60</itunes:duration></item></channel></rss>""")
    }.toURI().toString()

    /**
     * UpdatePolicy.ALL overwrites any row that already has the same id.
     */
    private fun store(vararg o: io.github.xilinjia.krdb.types.RealmObject) = realm.writeBlocking { o.forEach { copyToRealm(it, UpdatePolicy.ALL) } }

    @Test
    fun searchFindsStoredAndRemoteItemsAndNothingElse() {
        store(Episode().apply { id = base; title = "Stored $tag" }, Feed().apply { id = base; title = "Feed $tag" })
        val searcher = MediaSearcher("local", rss()).also { mediaSearchers += it }
        val vm = SearchVM()
        show { SearchScreen(vm) }
        // The upper-cased tag is expected to match the stored lower-case titles.
        rule.onNode(hasSetTextAction()).performTextInput(tag.uppercase())
        rule.onNodeWithContentDescription("search").performClick()
        rule.waitUntil(5000) { vm.remoteMedia.isNotEmpty() }
        rule.onNodeWithText("Stored $tag").assertExists()
        rule.onNodeWithText("Feed $tag").assertExists()
        // Only the item whose title contains the tag is kept; "Other" is filtered out.
        assertEquals(listOf("Remote $tag"), vm.remoteMedia.map { it.title })
        rule.onNodeWithText("Save").performClick()
        // Saving is expected to replace the Save button, so its disappearance marks completion.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Save").fetchSemanticsNodes().isEmpty() }
        // The saved feed is expected to be titled with the upper-cased search string; it is looked
        // up by that title and deleted.
        runBlocking { deleteFeed(realm.query(Feed::class, "title == $0", tag.uppercase()).first().find()!!.id) }
        // Changes the search string on the UI thread, and the screen reruns the search with a
        // string that matches nothing.
        rule.runOnIdle { curSearchString = "$tag-none" }
        rule.waitUntil(5000) { vm.remoteMedia.isEmpty() && !vm.searchingRemote }
        assertTrue(vm.episodes.value.isEmpty() && vm.feeds.isEmpty())
        mediaSearchers -= searcher
    }

    @Test
    fun aSearchStringRunsAtEntryWithTheCheckedSearchersAndANewOneLeavesTheQueuedList() {
        store(Episode().apply { id = base + 5; title = "Queued $tag" })
        val searcher = MediaSearcher("local", rss()).also { mediaSearchers += it }
        // Set before the view model exists, so the search runs as soon as the screen opens.
        curSearchString = tag
        val vm = SearchVM()
        show { SearchScreen(vm) }
        rule.waitUntil(5000) { vm.remoteMedia.isNotEmpty() }
        // The queue button is expected to fill the virtual queue under the identity
        // "Search.<tag>".
        rule.onNodeWithContentDescription("queue").performClick()
        fun identity() = realm.query(PlayQueue::class, "id == $0", VIRTUAL_QUEUE_ID).first().find()?.identity
        rule.waitUntil(5000) { identity() == "Search.$tag" }
        rule.runOnIdle { curSearchString = "Remote $tag" }
        rule.waitUntil(5000) { vm.episodes.value.isEmpty() && !vm.searchingRemote }
        // Gives any work started by the new search time to run, so the check shows that the new
        // search left the virtual queue's identity as it was.
        Thread.sleep(200)
        rule.waitForIdle()
        assertEquals("Search.$tag", identity())
        mediaSearchers -= searcher
        // Resets the shared search string for later tests.
        curSearchString = ""
    }

    @Test
    fun savingRemoteResultsSetsFeedTotals() {
        val feed = Feed().apply { id = base + 1 }
        store(feed)
        val vm = SearchVM().apply {
            searchers += MediaSearcher("local", "")
            // Durations 1000 and 2500 are expected to add up to the feed's total of 3500.
            remoteMedia = listOf(Episode().apply { id = base + 1; duration = 1000 }, Episode().apply { id = base + 2; duration = 2500 })
        }
        show { SaveRemoteEpisodes(vm, feed) }
        rule.waitUntil(5000) { feed.episodesCount == 2 }
        assertEquals(3500, feed.totleDuration)
        assertEquals("local", feed.liveSearchername)
    }

    @Test
    fun searcherSelectionFollowsTheCheckbox() {
        val vm = SearchVM()
        val s = MediaSearcher("a", "")
        val checked = mutableStateOf(true)
        // checked.value is read inside the composition, so flipping it recomposes with the new
        // value.
        show { UpdateSearcherSelection(vm, checked.value, s) }
        rule.waitUntil(5000) { s in vm.searchers }
        checked.value = false
        rule.waitUntil(5000) { s !in vm.searchers }
    }

    @Test
    fun queueingAResultPutsItIntoTheVirtualQueue() {
        val (a, b) = listOf(Episode().apply { id = base + 3 }, Episode().apply { id = base + 4 })
        store(a, b)
        val episode = mutableStateOf(a)
        // Changing episode recomposes with b; a is expected to stay queued, so the set grows
        // rather than being replaced.
        show { QueueEpisodeToVirtual(episode.value, SearchVM(), mutableStateOf(listOf(a))) }
        fun queued() = realm.query(QueueEntry::class, "queueId == $0", VIRTUAL_QUEUE_ID).find().map { it.episodeId }.toSet()
        rule.waitUntil(5000) { queued() == setOf(a.id) }
        episode.value = b
        rule.waitUntil(5000) { queued() == setOf(a.id, b.id) }
    }

    @Test
    fun paFeedOpensItsUrlUnlessBlank() {
        val url = "http://127.0.0.1/$tag"
        store(PAFeed().apply { id = base; feedUrl = url })
        // Snapshot taken so the blank-URL calls can be shown to leave navigation unchanged.
        val before = backStack.toList()
        // A URL of a single space and an empty URL are both expected to push nothing.
        OpenPaFeedA(PAFeed().apply { feedUrl = " " })
        OpenPaFeedB(PAFeed().apply { feedUrl = "" })
        assertEquals(before, backStack.toList())
        show { TopChartScreen() }
        rule.onNodeWithText(url).performClick()
        // Clicking the stored PAFeed's URL in the top chart pushes an OnlineFeed for that URL.
        assertEquals(OnlineFeed(url), backStack.last())
        // Pops that entry so the shared back stack is as it was before the test.
        navBack()
    }

    @Test
    fun onlineFeedShowsTheFeedAndSubscribes() {
        val url = rss()
        show { OnlineFeedScreen(url, "", false) }
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Online $tag")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Open feed").assertExists()
        val feed = realm.query(Feed::class, "downloadUrl == $0", url).first().find()!!
        // Episodes are expected to be stored in the same order as the items in the file.
        assertEquals(listOf("Remote $tag", "Other"), realm.query(Episode::class, "feedId == $0", feed.id).find().map { it.title })
    }
}
