package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.shared.EpisodeIPC
import ac.mdiq.podcini.shared.MediaSearcher
import ac.mdiq.podcini.sources.mediaSearchers
import ac.mdiq.podcini.sources.searchMedia
import ac.mdiq.podcini.storage.database.nextId
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The string the Search screen searches for; the searches rerun when it changes. */
var curSearchString by mutableStateOf("")

private const val MAX_REMOTE = 50

class SearchVM : ViewModel() {
    /** The remote searchers chosen: all at first, as their boxes start checked; then as UpdateSearcherSelection sets them. */
    val searchers: MutableList<MediaSearcher> = mutableStateListOf(*mediaSearchers.toTypedArray())
    val episodes = mutableStateOf<List<Episode>>(emptyList())
    var feeds by mutableStateOf<List<Feed>>(emptyList())
    /** The media the searchers found, not stored; numbered after the stored episodes. */
    var remoteMedia by mutableStateOf<List<Episode>>(emptyList())
    var searchingRemote by mutableStateOf(false)
    val listIdentity: String get() = "Search.$curSearchString"

    /** Stored episodes (title or description) and feeds (title) containing curSearchString, ignoring case. */
    fun searchLocal() {
        val s = curSearchString
        episodes.value = if (s.isBlank()) emptyList() else realm.query(Episode::class, "title CONTAINS[c] $0 OR description CONTAINS[c] $0", s).find()
        feeds = if (s.isBlank()) emptyList() else realm.query(Feed::class, "title CONTAINS[c] $0", s).find()
    }

    suspend fun searchRemoteMedia() {
        val s = curSearchString
        if (s.isBlank()) { remoteMedia = emptyList(); return }
        searchingRemote = true
        try {
            val found = withContext(Dispatchers.IO) { searchers.toList().flatMap { searchMedia(it, s, MAX_REMOTE) } }
            var id = realm.nextId(Episode::class) { it.id }
            remoteMedia = found.map { it.toEpisode(id++) }
        } finally {
            searchingRemote = false
        }
    }

    /** A new stored feed to save the remote results under (SaveRemoteEpisodes). */
    suspend fun newSearchFeed(): Feed = realm.write {
        copyToRealm(Feed().apply { id = nextId(Feed::class) { it.id }; title = curSearchString })
    }
}

internal fun EpisodeIPC.toEpisode(id: Long) = Episode().also {
    it.id = id
    it.identifier = identifier
    it.title = title
    it.description = description
    it.link = link
    it.downloadUrl = downloadUrl
    it.mimeType = mimeType
    it.pubDate = pubDate
    it.duration = duration
    it.size = size
}
