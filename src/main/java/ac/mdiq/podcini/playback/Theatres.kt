package ac.mdiq.podcini.playback

import ac.mdiq.podcini.storage.database.DEFAULT_QUEUE_ID
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.CurrentState
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The place of one player; mPlayerFlow holds its current player, null until an episode is first loaded.
 */
class Theatre {
    val mPlayerFlow = MutableStateFlow<LocalMediaPlayer?>(null)
}

/** Indexed by player id. */
val theatres: List<Theatre> = List(2) { Theatre() }

/**
 * The active queue: the queue that playback and sync take episodes from and remove them from; the
 * queue last chosen on the Queues screen, the Default queue until then.
 */
val actQueueFlow = MutableStateFlow(
    realm.query(PlayQueue::class, "id == $0", DEFAULT_QUEUE_ID).first().find() ?: PlayQueue().apply { id = DEFAULT_QUEUE_ID })

private fun playerOf(playerId: Int): LocalMediaPlayer =
    theatres[playerId].mPlayerFlow.value ?: LocalMediaPlayer().also { theatres[playerId].mPlayerFlow.value = it }

/**
 * Plays episode on player playerId and stores it as that player's current media (CurrentState with
 * id playerId).
 */
suspend fun playEpisode(episode: Episode, playerId: Int = 0) {
    val player = playerOf(playerId)
    player.load(episode, true)
    val state = realm.query(CurrentState::class, "id == $0", playerId.toLong()).first().find()
        ?: CurrentState().apply { id = playerId.toLong() }
    upsert(state) {
        it.curMediaId = episode.id
        it.curIsVideo = player.playingVideoFlow.value
    }
}

/**
 * Loads, paused, the stored current media of player playerId when that player holds none yet.
 */
fun restoreCurrentMedia(playerId: Int = 0) {
    if (theatres[playerId].mPlayerFlow.value?.curMediaFlow?.value != null) return
    val state = realm.query(CurrentState::class, "id == $0", playerId.toLong()).first().find() ?: return
    val episode = realm.query(Episode::class, "id == $0", state.curMediaId).first().find() ?: return
    playerOf(playerId).load(episode, false)
}

/** The first episode of the active queue. */
fun firstInActiveQueue(): Episode? {
    val entry = realm.query(QueueEntry::class, "queueId == $0 SORT(position ASC)", actQueueFlow.value.id).first().find()
        ?: return null
    return realm.query(Episode::class, "id == $0", entry.episodeId).first().find()
}
