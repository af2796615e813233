// Stand-in for the other device of a sync (a second device running the app, which can't be had here):
// serves on a loopback port. Each connection reads the caller's SyncMessage line and answers with
// this peer's own: the feeds removed and the episode actions made on it since its last answer.
package ac.mdiq.podcini.sync

import ac.mdiq.podcini.storage.model.EpisodeDTO
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import kotlin.concurrent.thread

class LoopbackPeer(val name: String) : Closeable {
    private val server = ServerSocket(0, 8, InetAddress.getLoopbackAddress())
    val port: Int = server.localPort
    private val uid = UUID.randomUUID().toString()
    private val removedFeeds = mutableListOf<String>()
    private val episodeActions = mutableListOf<EpisodeDTO>()

    init {
        thread(isDaemon = true, name = "LoopbackPeer $name") {
            while (true) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                socket.use {
                    val line = it.getInputStream().bufferedReader().readLine() ?: return@use
                    Json.decodeFromString<SyncMessage>(line)
                    val answer = synchronized(this) {
                        SyncMessage(uid, name, removedFeeds.toList(), episodeActions.toList()).also {
                            removedFeeds.clear()
                            episodeActions.clear()
                        }
                    }
                    it.getOutputStream().write((Json.encodeToString(answer) + "\n").toByteArray())
                    it.getOutputStream().flush()
                }
            }
        }
    }

    /** The user of this peer removed the feed with downloadUrl. */
    @Synchronized
    fun removeFeed(downloadUrl: String) {
        removedFeeds += downloadUrl
    }

    /** The user of this peer played an episode: its action as it would send it. */
    @Synchronized
    fun addEpisodeAction(action: EpisodeDTO) {
        episodeActions += action
    }

    override fun close() = server.close()
}
