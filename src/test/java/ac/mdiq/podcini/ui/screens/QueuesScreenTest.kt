/*
 * Drives QueuesScreen under Robolectric against queues written straight into the database. It
 * checks entry order, rename, sort, bin mode, option toggles with scroll position, and the virtual
 * queue. storeQueue writes episodes, their QueueEntry rows and the PlayQueue, all with ids derived
 * from the queue id, and show composes the screen for one queue. waitFor then blocks until a given
 * text appears before anything is asserted. Several tests read fields of the PlayQueue returned by
 * storeQueue after UI actions, to see what the screen saved.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.queueToVirtual
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.VIRTUAL_QUEUE_ID
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import io.github.xilinjia.krdb.UpdatePolicy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QueuesScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /** Stores queue qid holding episodes "qid-i" at the given positions (pubDate i); returns the queue. */
    private fun storeQueue(qid: Long, positions: List<Int>, binned: List<Long> = emptyList(), scroll: Int = 0): PlayQueue = realm.writeBlocking {
        // The entry's position, not the list index, sets the order; with [2, 0, 1], episode 5001-0
        // sits at position 2.
        positions.forEachIndexed { i, pos ->
            copyToRealm(Episode().apply { id = qid * 100 + i; title = "$qid-$i"; pubDate = i.toLong() }, UpdatePolicy.ALL)
            copyToRealm(QueueEntry().apply { id = qid * 100 + i; queueId = qid; episodeId = qid * 100 + i; position = pos }, UpdatePolicy.ALL)
        }
        binned.forEach { copyToRealm(Episode().apply { id = it; title = "bin-$it" }, UpdatePolicy.ALL) }
        copyToRealm(PlayQueue().apply { id = qid; name = "Q$qid"; scrollPosition = scroll; idsBinList.addAll(binned) }, UpdatePolicy.ALL)
    }

    private fun show(qid: Long) = rule.setContent {
        CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { QueuesScreen(qid) }
    }

    /**
     * The top edge within the root is used to compare vertical order on screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * Fails the test if the text hasn't appeared within 5 seconds.
     */
    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun entriesShownInPositionOrder() {
        storeQueue(5001, listOf(2, 0, 1))
        show(5001)
        waitFor("5001-0")
        // Positions [2, 0, 1] mean 5001-1 (position 0) comes above 5001-2 (position 1), which
        // comes above 5001-0 (position 2).
        assertTrue(top("5001-1") < top("5001-2"))
        assertTrue(top("5001-2") < top("5001-0"))
    }

    @Test
    fun renameIsStored() {
        val q = storeQueue(5002, listOf(0))
        show(5002)
        waitFor("5002-0")
        rule.onNodeWithText("Rename").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Renamed")
        rule.onNodeWithText("Confirm").performClick()
        waitFor("Renamed")
        // The queue object returned by storeQueue is expected to carry the new name once the
        // dialog is confirmed.
        assertEquals("Renamed", q.name)
    }

    @Test
    fun sortReordersListAndIsStored() {
        val q = storeQueue(5003, listOf(0, 1, 2))
        show(5003)
        waitFor("5003-0")
        rule.onNodeWithText("Sort").performClick()
        // DATE_DESC orders by pubDate, which storeQueue set to the index, so 5003-2 comes first
        // and 5003-0 last.
        rule.onNodeWithText("DATE_DESC").performClick()
        rule.onNodeWithText("Confirm").performClick()
        rule.waitUntil(5000) { top("5003-2") < top("5003-1") && top("5003-1") < top("5003-0") }
        assertEquals(EpisodeSortOrder.DATE_DESC, q.sortOrder)
        // Reading entries by position shows that the sort rewrote the stored positions, not only
        // the displayed order.
        val stored = realm.query(QueueEntry::class, "queueId == $0 SORT(position ASC)", 5003L).find().map { it.episodeId }
        assertEquals(listOf(500302L, 500301L, 500300L), stored)
    }

    @Test
    fun binModeShowsBinnedEpisodesAndResetReturnsToQueue() {
        // Episode 500490 exists only in the queue's bin list.
        storeQueue(5004, listOf(0), binned = listOf(500490L))
        show(5004)
        waitFor("5004-0")
        rule.onNodeWithText("Bin").performClick()
        waitFor("bin-500490")
        // In bin mode the queue's own entries are hidden.
        rule.onNodeWithText("5004-0").assertDoesNotExist()
        rule.onNodeWithText("Queue").performClick()
        waitFor("5004-0")
        rule.onNodeWithText("bin-500490").assertDoesNotExist()
    }

    @Test
    fun optionsAndScrollPositionAreStoredAndRestored() {
        // A hundred entries with a saved scroll position of 20, so the list is expected to open at
        // 5005-20 with 5005-0 not composed.
        val q = storeQueue(5005, (0 until 100).toList(), scroll = 20)
        show(5005)
        waitFor("5005-20")
        rule.onNodeWithText("5005-0").assertDoesNotExist()
        // Clicks the first two toggleable nodes; the assertion below expects these to switch on
        // both stored options.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(50)
        // Scrolling is expected to save the new index into the queue's scrollPosition.
        rule.waitUntil(5000) { q.scrollPosition == 50 }
        assertTrue(q.autoDownloadEpisodes && q.launchAutoEQDlWhenEmpty)
    }

    @Test
    fun virtualQueueShowsItsList() {
        val eps = (0..1).map { i -> Episode().apply { id = 500600L + i; title = "5006-$i"; pubDate = i.toLong() } }
        realm.writeBlocking { eps.forEach { copyToRealm(it, UpdatePolicy.ALL) } }
        // Fills the virtual queue under the name list-5006; the screen is expected to head it
        // "Virtual: list-5006".
        runBlocking { queueToVirtual(eps[0], eps, "list-5006", EpisodeSortOrder.DATE_DESC) }
        show(VIRTUAL_QUEUE_ID)
        waitFor("Virtual: list-5006")
        waitFor("5006-0")
    }
}
