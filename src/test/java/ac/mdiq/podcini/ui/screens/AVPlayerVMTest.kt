/*
 * Checks AVPlayerVM and the PlayerBar composable against theatre 1's player flow and the global
 * active queue, under Robolectric. Each test clears theatres[1].mPlayerFlow at its start and end,
 * and the queue tests save and restore actQueueFlow, since both are process-wide. The view model
 * test loads a stored episode into a LocalMediaPlayer and idles the main looper before each group
 * of assertions. The composable tests click Play and then check that the CurrentState row with id
 * 1 names the episode.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.playback.LocalMediaPlayer
import ac.mdiq.podcini.playback.actQueueFlow
import ac.mdiq.podcini.playback.theatres
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.CurrentState
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import android.os.Looper.getMainLooper
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import io.github.xilinjia.krdb.UpdatePolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AVPlayerVMTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Runs the tasks queued on the main looper, after which the view model's state is asserted.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * Feed and episode share the id and feedId points at the feed; the first test's expected speed
     * of 1.5 equals this feed's playSpeed. Returns the managed Episode, the block's last value.
     */
    private fun storedEpisode(id: Long, feedSpeed: Float) = realm.writeBlocking {
        copyToRealm(Feed().apply { this.id = id; playSpeed = feedSpeed }, UpdatePolicy.ALL)
        copyToRealm(Episode().apply { this.id = id; feedId = id; title = "Episode $id"; downloadUrl = "http://host/$id.mp3" }, UpdatePolicy.ALL)
    }

    @Test
    fun followsThePlayersMediaPlayStateAndSpeed() {
        // With no player set, start() begins before any player exists, and the player arrives
        // afterwards.
        theatres[1].mPlayerFlow.value = null
        val vm = AVPlayerVM(1)
        vm.start()
        val player = LocalMediaPlayer()
        theatres[1].mPlayerFlow.value = player
        // Once the episode is loaded the model hides the play button and takes the feed's speed.
        player.load(storedEpisode(9101, 1.5f), true)
        idle()
        assertEquals(9101L, vm.episodeFeed?.id)
        assertFalse(vm.showPlayButton)
        assertEquals(1.5f, vm.curPlaybackSpeed)

        // The started model sees both the pause and the new speed.
        player.pause()
        player.setSpeed(2f)
        idle()
        assertTrue(vm.showPlayButton)
        assertEquals(2f, vm.curPlaybackSpeed)

        // After stop() the model no longer follows the player: its speed stays 2 while the
        // player's becomes 1.
        vm.stop()
        player.setSpeed(1f)
        idle()
        assertEquals(2f, vm.curPlaybackSpeed)
        theatres[1].mPlayerFlow.value = null
    }

    @Test
    fun playerBarPlaysTheActiveQueueAndStoresTheCurrentMedia() {
        theatres[1].mPlayerFlow.value = null
        val ep = storedEpisode(9102, 1f)
        val queue = realm.writeBlocking {
            // The entry makes episode 9102 the only one in queue 9102.
            copyToRealm(QueueEntry().apply { id = 9102; queueId = 9102; episodeId = ep.id }, UpdatePolicy.ALL)
            copyToRealm(PlayQueue().apply { id = 9102 }, UpdatePolicy.ALL)
        }
        val before = actQueueFlow.value
        actQueueFlow.value = queue
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { PlayerBar(1) } }
        rule.onNodeWithText("Play").performClick()
        // Idles the looper on each poll so playback can start and the button's text can change to
        // Pause.
        rule.waitUntil(5000) { idle(); rule.onAllNodesWithText("Pause").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Episode 9102").assertExists()
        // CurrentState row 1 records the episode now playing.
        assertEquals(9102L, realm.query(CurrentState::class, "id == $0", 1L).first().find()?.curMediaId)

        // Clicking the speed label 1.0x steps it to 1.25x.
        rule.onNodeWithText("1.0x").performClick()
        rule.waitUntil(5000) { idle(); rule.onAllNodesWithText("1.25x").fetchSemanticsNodes().isNotEmpty() }
        actQueueFlow.value = before
        theatres[1].mPlayerFlow.value = null
    }

    @Test
    fun choosingAQueueMakesPlayTakeItsFirstEpisode() {
        theatres[1].mPlayerFlow.value = null
        realm.writeBlocking {
            // Removes CurrentState 1 so no media from an earlier test is current when Play is
            // pressed.
            query(CurrentState::class, "id == $0", 1L).find().forEach { delete(it) }
            copyToRealm(Episode().apply { id = 9103 }, UpdatePolicy.ALL)
            copyToRealm(QueueEntry().apply { id = 9103; queueId = 9103; episodeId = 9103 }, UpdatePolicy.ALL)
            copyToRealm(PlayQueue().apply { id = 9103; name = "Q9103" }, UpdatePolicy.ALL)
        }
        val before = actQueueFlow.value
        // PlayerBar and the queues list are shown together, the list opening on the id of the
        // queue that was active before.
        rule.setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { Column { PlayerBar(1); QueuesScreen(before.id) } } }
        // Scrolls first, as Q9103 may lie below the visible part of the list; choosing it makes
        // Play take its only episode, 9103.
        rule.onNodeWithText("Q9103").performScrollTo().performClick()
        rule.onNodeWithText("Play").performClick()
        rule.waitUntil(5000) { idle(); realm.query(CurrentState::class, "id == $0", 1L).first().find()?.curMediaId == 9103L }
        actQueueFlow.value = before
        theatres[1].mPlayerFlow.value = null
    }
}
