package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.xilinjia.krdb.query.RealmQuery
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The library: the subscribed feeds (keepUpdated) and, when SubscriptionsPrefs.showArchived, the
 * archived ones, narrowed by the tag filter and SubscriptionsPrefs.feedsFiltered, sorted by
 * feedsSorted; and the episodes of the listed feeds that pass the episode filters.
 */
class LibraryVM : ViewModel() {
    /** What the feeds query depends on; a new value runs it again. */
    data class FeedsFlowkeys(val tagsStamp: Long?, val tagsAnd: Boolean?, val feedsFiltered: Int, val feedsSorted: Int, val showArchived: Boolean)

    val subPrefsFlow: Flow<SubscriptionsPrefs> = realm.query(SubscriptionsPrefs::class, "id == $0", 0L).first().asFlow().mapNotNull { it.obj }
    /** Set anew on every change of the stored row, which is changed in place. */
    var subPrefs by mutableStateOf(SubscriptionsPrefs(), neverEqualPolicy())
    var ratingCodeSet by mutableStateOf<Set<String>>(emptySet())
    var stateCodeSet by mutableStateOf<Set<String>>(emptySet())
    var downloadedQuery by mutableStateOf("")
    var commentedQuery by mutableStateOf("")

    /** Bumped to run the feeds query again. */
    private val refreshes = MutableStateFlow(0)
    /** (when tagsSel last changed or null when empty, whether a feed needs all of them or null). */
    val tagsFilter = MutableStateFlow<Pair<Long?, Boolean?>>(null to null)
    var tagsSel: Set<String> = emptySet()
        private set

    var feeds by mutableStateOf<List<Feed>>(emptyList())
    var archivedFeeds by mutableStateOf<List<Feed>>(emptyList())
    var episodes by mutableStateOf<List<Episode>>(emptyList())

    init {
        viewModelScope.launch { subPrefsFlow.collect { subPrefs = it; stateCodeSet = it.playStateCodeSet.toSet() } }
        viewModelScope.launch { LibraryVM6Flow(subPrefsFlow).collect { set -> ratingCodeSet = set.map { it.toString() }.toSet() } }
        viewModelScope.launch { LibraryVM7Flow(subPrefsFlow).collect(LibraryVM7DownloadedCollector(this@LibraryVM)) }
        viewModelScope.launch { LibraryVM8Flow(subPrefsFlow).collect(LibraryVM8CommentedCollector(this@LibraryVM)) }
        val keys = combine(refreshes, tagsFilter) { n, t -> n to t }
            .combine(subPrefsFlow) { pair, prefs -> FeedsFlowKeysCombiner()(pair, prefs) }
        viewModelScope.launch { keys.feedLists { RealmFeedsFlow1(feedsQuery(it, false).asFlow()) }.collect { feeds = it } }
        viewModelScope.launch {
            keys.feedLists { if (it.showArchived) RealmFeedsFlow2(feedsQuery(it, true).asFlow()) else flowOf(emptyList<Feed>()) }
                .collect { archivedFeeds = it }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<FeedsFlowkeys>.feedLists(lists: (FeedsFlowkeys) -> Flow<Any?>): Flow<List<Feed>> =
        flatMapLatest(lists).mapNotNull { l -> (l as List<*>).filterIsInstance<Feed>() }

    fun refresh() {
        refreshes.value++
    }

    fun setTags(tags: Set<String>, all: Boolean) {
        tagsSel = tags
        tagsFilter.value = if (tags.isEmpty()) null to null else System.nanoTime() to all
    }

    /** feedsFiltered: 1 feeds that auto download, 2 local feeds, else all; feedsSorted: 1 most episodes, 2 longest, else title. */
    fun feedsQuery(keys: FeedsFlowkeys, archived: Boolean): RealmQuery<Feed> {
        var q = realm.query(Feed::class, "keepUpdated == $0", !archived)
        when (keys.feedsFiltered) {
            1 -> q = q.query("autoDownload == $0", true)
            2 -> q = q.query("isLocal == $0", true)
        }
        if (keys.tagsStamp != null && tagsSel.isNotEmpty()) {
            val tags = tagsSel.toList()
            q = q.query(tags.indices.joinToString(if (keys.tagsAnd == true) " AND " else " OR ") { "tags CONTAINS $$it" }, *tags.toTypedArray())
        }
        return q.query(when (keys.feedsSorted) { 1 -> "SORT(episodesCount DESC)"; 2 -> "SORT(totleDuration DESC)"; else -> "SORT(title ASC)" })
    }

    /** The episodes of the feeds that have a selected rating and play state (none selected: any) and pass the downloaded and commented queries. */
    fun episodesQuery(feedList: List<Feed>): RealmQuery<Episode> {
        var q = realm.query(Episode::class, "feedId IN $0", feedList.map { it.id })
        if (ratingCodeSet.isNotEmpty()) q = q.query("rating IN $0", ratingCodeSet.map { it.toInt() })
        if (stateCodeSet.isNotEmpty()) q = q.query("playState IN $0", stateCodeSet.map { it.toInt() })
        if (downloadedQuery.isNotBlank()) q = q.query(downloadedQuery)
        if (commentedQuery.isNotBlank()) q = q.query(commentedQuery)
        return q.query("SORT(pubDate DESC)")
    }

    fun filterEpisodes(feedList: List<Feed>) {
        episodes = episodesQuery(feedList).find()
    }
}
