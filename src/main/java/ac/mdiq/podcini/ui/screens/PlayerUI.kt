/*
 * Draws one player's control bar from an AVPlayerVM and the player held in theatres. A view model
 * is made per playerId, started on entering composition and stopped on leaving it. It supplies the
 * feed button, the Play or Pause label and the speed. The player comes from mPlayerFlow, the title
 * from that player's curMediaFlow, and restoreCurrentMedia runs once per playerId.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.R
import ac.mdiq.podcini.playback.firstInActiveQueue
import ac.mdiq.podcini.playback.playEpisode
import ac.mdiq.podcini.playback.restoreCurrentMedia
import ac.mdiq.podcini.playback.theatres
import ac.mdiq.podcini.storage.model.Episode
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds null and is never set; it is collected while there is no player, so collectAsState always
 * has a flow.
 */
private val noMedia = MutableStateFlow<Episode?>(null)

private val speeds = listOf(1f, 1.25f, 1.5f, 2f)

/**
 * The bar of player playerId: its current episode, a button opening the episode's feed, play or
 * pause, and the speed (a tap takes the next one). Play on an empty player plays the first episode
 * of the active queue.
 */
@Composable
fun PlayerBar(playerId: Int = 0) {
    val vm = remember(playerId) { AVPlayerVM(playerId) }
    // Keyed by vm, so a new playerId stops the old view model before the new one starts.
    DisposableEffect(vm) {
        vm.start()
        onDispose { vm.stop() }
    }
    LaunchedEffect(playerId) { restoreCurrentMedia(playerId) }
    val scope = rememberCoroutineScope()
    val player by theatres[playerId].mPlayerFlow.collectAsState()
    val episode by (player?.curMediaFlow ?: noMedia).collectAsState()
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(episode?.title ?: "", Modifier.weight(1f), maxLines = 1)
        vm.episodeFeed?.let { feed ->
            TextButton(onClick = { navTo(FeedDetails(feed.id)) }) { Text(stringResource(R.string.feed)) }
        }
        TextButton(onClick = {
            val p = player
            when {
                // When firstInActiveQueue returns null, nothing is played.
                p == null || episode == null -> scope.launch { firstInActiveQueue()?.let { playEpisode(it, playerId) } }
                vm.showPlayButton -> p.play()
                else -> p.pause()
            }
        }) { Text(if (vm.showPlayButton) "Play" else "Pause") }
        // Steps through speeds and wraps. 1.5 is at index 2 and goes to 2, and 2 wraps to 1. A
        // speed not in the list, such as 1.1, has index -1 and also goes to 1.
        TextButton(enabled = player != null, onClick = {
            player?.setSpeed(speeds[(speeds.indexOf(vm.curPlaybackSpeed) + 1) % speeds.size])
        }) { Text("${vm.curPlaybackSpeed}x") }
    }
}
