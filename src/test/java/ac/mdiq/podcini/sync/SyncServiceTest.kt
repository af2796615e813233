/*
 * Tests peer synchronisation against a LoopbackPeer listening on a local port, under Robolectric.
 * The first test goes through the SyncControl composable. It types the peer's port, presses Sync
 * and checks that the peer's episode action updates the stored episode and removes its entry from
 * the active queue. The second calls SyncService.doWork directly and checks two things: a feed the
 * peer removed is deleted, and the work does not finish while FeedUpdatingEvent(true) is the
 * sticky event. The third checks two generated filters on a mixed flow.
 */
package ac.mdiq.podcini.sync

import ac.mdiq.podcini.playback.actQueueFlow
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.EpisodeDTO
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.specs.EpisodeState
import ac.mdiq.podcini.utils.EventFlow
import ac.mdiq.podcini.utils.FlowEvent.FeedUpdatingEvent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.github.xilinjia.krdb.UpdatePolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Null once no feed with that id is stored; the second test polls it until then.
     */
    private fun feed(id: Long) = realm.query(Feed::class, "id == $0", id).first().find()

    @Test
    fun syncFromTheControlAppliesAnEpisodeActionAndRemovesItFromTheActiveQueue() {
        // The peer's action carries id 5, while the assertions expect episode 9201 to change; this
        // download url is what the two share.
        val url = "http://host/9201.mp3"
        // One write stores the episode, a queue entry tying it to queue 9201, and the queue
        // itself; the block returns the managed PlayQueue, its last value.
        val queue = realm.writeBlocking {
            copyToRealm(Episode().apply { id = 9201; downloadUrl = url }, UpdatePolicy.ALL)
            copyToRealm(QueueEntry().apply { id = 9201; queueId = 9201; episodeId = 9201 }, UpdatePolicy.ALL)
            copyToRealm(PlayQueue().apply { id = 9201 }, UpdatePolicy.ALL)
        }
        // The active queue is process-wide state, so the previous value is saved here and put back
        // after the sync.
        val before = actQueueFlow.value
        actQueueFlow.value = queue
        LoopbackPeer("peer A").use { peer ->
            peer.addEpisodeAction(EpisodeDTO(id = 5, downloadUrl = url, position = 42_000, playState = EpisodeState.PLAYED.code, playStateSetTime = 1))
            // SyncControl needs a LocalContext, provided from the Robolectric application.
            rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { SyncControl() } }
            // The only text field takes the peer's port.
            rule.onNode(hasSetTextAction()).performTextInput(peer.port.toString())
            rule.onNodeWithText("Sync").performClick()
            // Waits up to 5 s for the status text that names the peer, using the name given to
            // LoopbackPeer.
            rule.waitUntil(5000) { rule.onAllNodesWithText("Synced with peer A").fetchSemanticsNodes().isNotEmpty() }
        }
        actQueueFlow.value = before
        val e = realm.query(Episode::class, "id == $0", 9201L).first().find()!!
        assertEquals(42_000, e.position)
        assertEquals(EpisodeState.PLAYED.code, e.playState)
        // The entry of the now played episode is gone from queue 9201.
        assertTrue(realm.query(QueueEntry::class, "queueId == $0", 9201L).find().isEmpty())
    }

    @Test
    fun feedRemovedByThePeerIsDeletedAndTheSyncWaitsForFeedUpdatesToEnd() = runBlocking {
        val url = "http://host/feed9202"
        realm.writeBlocking { copyToRealm(Feed().apply { id = 9202; downloadUrl = url }, UpdatePolicy.ALL) }
        // A sticky FeedUpdatingEvent(true) marks feeds as updating before the sync starts, so the
        // service has to wait for it to end.
        EventFlow.stickyEvents.tryEmit(FeedUpdatingEvent(true))
        LoopbackPeer("peer B").use { peer ->
            peer.removeFeed(url)
            // doWork runs on Dispatchers.Default so it proceeds while this coroutine polls and
            // delays.
            val work = async(Dispatchers.Default) { SyncService("127.0.0.1", peer.port).doWork() }
            // Polls every 10 ms, for at most 5 s, until feed 9202 is deleted.
            withTimeout(5000) { while (feed(9202) != null) delay(10) }
            delay(200)
            // 200 ms after the deletion the work must still be running, since the sticky event
            // still says feeds are updating.
            assertFalse(work.isCompleted)
            // Ending the update lets doWork finish; await rethrows any failure it raised.
            EventFlow.stickyEvents.tryEmit(FeedUpdatingEvent(false))
            withTimeout(5000) { work.await() }
        }
    }

    @Test
    fun waitFiltersPassOnlyFeedUpdatingEvents() = runBlocking {
        // A String, a null and two FeedUpdatingEvents: both filters must drop the first two and
        // keep the events in order.
        val events = flowOf("x", FeedUpdatingEvent(true), null, FeedUpdatingEvent(false))
        val updates = listOf(FeedUpdatingEvent(true), FeedUpdatingEvent(false))
        // flowOf is cold, so each filter collects the full sequence again.
        assertEquals(updates, SyncServiceWaitForDownloadServiceCompletedFilter1(events).toList())
        assertEquals(updates, SyncServiceWaitForDownloadServiceCompletedFilter2(events).toList())
    }
}
