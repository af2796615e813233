package ac.mdiq.podcini.sync

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.EpisodeDTO
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.Peer
import ac.mdiq.podcini.utils.EventFlow
import ac.mdiq.podcini.utils.FlowEvent
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.IOException
import java.net.Socket
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * What each side of a sync sends, as one JSON line: who it is, the download urls of the feeds it
 * removed and its episode actions (play state and position).
 */
@Serializable
class SyncMessage(
    val uid: String,
    val name: String,
    val removedFeeds: List<String> = emptyList(),
    val episodeActions: List<EpisodeDTO> = emptyList(),
)

/**
 * Syncs with the peer listening at host:port: receives its feed removals and episode actions and
 * applies them here.
 */
class SyncService(private val host: String, private val port: Int) {
    /** The peer of the last sync. */
    var peer: Peer? = null
        private set

    /**
     * Removes the feeds the peer removed, waits for running feed updates to end, then applies the
     * peer's episode actions. Runs as the state machine of doWorkStep, which SyncServiceDoWork1
     * resumes.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun doWork(): Unit = suspendCoroutineUninterceptedOrReturn { doWorkStep(it as Continuation<Any?>) }

    @Suppress("UNCHECKED_CAST")
    private fun doWorkStep(completion: Continuation<Any?>): Any? {
        val c = if (completion is SyncServiceDoWork1 && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else SyncServiceDoWork1(this, completion)
        // The value the last suspension resumed with; a failure throws here.
        var r: Any? = if (c.label == 0) Unit else c.result!!.getOrThrow()
        while (true) {
            when (c.label) {
                0 -> {
                    c.label = 1
                    r = (SyncService::exchange as (SyncService, Continuation<Any?>) -> Any?)(this, c)
                }
                1 -> {
                    val msg = r as SyncMessage
                    peer = Peer().apply { uid = msg.uid; name = msg.name; nickname = msg.name }
                    c.spill0 = msg.episodeActions
                    c.spill1 = msg.removedFeeds.iterator()
                    c.label = 2
                }
                2 -> {
                    // One removed feed per pass; the label stays 2 until none is left.
                    val urls = c.spill1 as Iterator<String>
                    if (!urls.hasNext()) {
                        c.label = 3
                        continue
                    }
                    val feedID = Ref.ObjectRef<Long?>()
                    feedID.element = realm.query(Feed::class, "downloadUrl == $0", urls.next()).first().find()?.id
                    if (feedID.element == null) continue
                    r = (::removeFeedWithDownloadUrl2 as (Ref.ObjectRef<*>, Continuation<Any?>) -> Any?)(feedID, c)
                }
                3 -> {
                    c.label = 4
                    r = (::waitForDownloadServiceCompleted as (Continuation<Any?>) -> Any?)(c)
                }
                4 -> {
                    c.label = 5
                    val updated = episodesWithActions(c.spill0 as List<EpisodeDTO>)
                    c.spill0 = null
                    c.spill1 = null
                    r = (::processEpisodeActions2 as (List<Episode>, Continuation<Any?>) -> Any?)(updated, c)
                }
                else -> return Unit
            }
            if (r === COROUTINE_SUSPENDED) return r
        }
    }

    /** Sends who this device is and reads the peer's answer. */
    private suspend fun exchange(): SyncMessage = withContext(Dispatchers.IO) {
        Socket(host, port).use { s ->
            val out = s.getOutputStream()
            out.write((Json.encodeToString(SyncMessage(localUid, Build.MODEL ?: "")) + "\n").toByteArray())
            out.flush()
            val line = s.getInputStream().bufferedReader().readLine() ?: throw IOException("No answer from the peer")
            Json.decodeFromString<SyncMessage>(line)
        }
    }

    companion object {
        private val localUid = UUID.randomUUID().toString()
    }
}

/**
 * The local episodes (by download url) of actions not older than their own play state, with the
 * action's play state and position applied in one write.
 */
private fun episodesWithActions(actions: List<EpisodeDTO>): List<Episode> = realm.writeBlocking { actions.mapNotNull { a ->
    val url = a.downloadUrl ?: return@mapNotNull null
    val e = query(Episode::class, "downloadUrl == $0", url).first().find() ?: return@mapNotNull null
    if (a.playStateSetTime < e.playStateSetTime) return@mapNotNull null
    e.apply {
        playState = a.playState
        playStateSetTime = a.playStateSetTime
        position = a.position
        playedDuration = a.playedDuration
        lastPlayedTime = a.lastPlayedTime
        playbackCompletionTime = a.playbackCompletionTime
    }
} }

/**
 * Returns at once unless the last FeedUpdatingEvent says an update runs; then waits for one saying
 * it ended.
 */
internal suspend fun waitForDownloadServiceCompleted() {
    val last = SyncServiceWaitForDownloadServiceCompletedFilter1(EventFlow.stickyEvents.replayCache.asFlow()).lastOrNull()
    if ((last as FlowEvent.FeedUpdatingEvent?)?.isRunning != true) return
    SyncServiceWaitForDownloadServiceCompletedFilter2(EventFlow.stickyEvents).first { !(it as FlowEvent.FeedUpdatingEvent).isRunning }
}
