package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.getRealm
import ac.mdiq.podcini.storage.model.BinEntry
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.tmpQueue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import io.github.xilinjia.krdb.ext.query
import io.github.xilinjia.krdb.ext.realmListOf
import io.github.xilinjia.krdb.types.RealmList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The queues screen's state: the stored queues, the chosen queue (tmpQueue() until it is loaded),
 * its entries and episodes in position order, and the episodes in its bin. The states never
 * compare equal, as the database hands out the same objects changed in place.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class QueuesVM(queueId: Long) : ViewModel() {
    val queueIdFlow = MutableStateFlow(queueId)
    val queuesModeFlow = MutableStateFlow(QueuesScreenMode.Queue)
    var queuesMode: QueuesScreenMode
        get() = queuesModeFlow.value
        set(value) { queuesModeFlow.value = value }

    val queues: MutableState<List<PlayQueue>> = mutableStateOf(emptyList(), neverEqualPolicy())
    val curQueue: MutableState<PlayQueue> = mutableStateOf(tmpQueue(), neverEqualPolicy())
    val queueEntries: MutableState<List<QueueEntry>> = mutableStateOf(emptyList(), neverEqualPolicy())
    val episodes: MutableState<List<Episode>> = mutableStateOf(emptyList(), neverEqualPolicy())
    val binEpisodes: MutableState<List<Episode>> = mutableStateOf(emptyList(), neverEqualPolicy())

    fun selectQueue(id: Long) {
        queueEntries.value = emptyList()
        episodes.value = emptyList()
        queueIdFlow.value = id
    }

    /** Keeps the states up to date with the database until the calling coroutine is cancelled. */
    @Suppress("UNCHECKED_CAST")
    suspend fun follow() = coroutineScope {
        launch { ResultsListFlow(getRealm().query<PlayQueue>("SORT(id ASC)").asFlow()).collect { queues.value = it as List<PlayQueue> } }
        val queueFlow = queueIdFlow.transformLatest { curQueueFlatMap(it) }.map { it as PlayQueue? ?: tmpQueue() }
        launch { queueFlow.collect { curQueue.value = it } }
        val modeAndId = combine(queuesModeFlow, queueIdFlow, QueueEntriesModeCombiner()::invoke)
        launch { modeAndId.transformLatest { queueEntriesFlatMap(it) }.collect { queueEntries.value = it as List<QueueEntry> } }
        launch {
            // An empty queue emits no episodes: each new mode or queue starts from none.
            modeAndId.transformLatest { episodes.value = emptyList(); episodesSortedFlatMap(it) }
                .collect { episodes.value = (it as EpisodeSortTriple).episodesInOrder() }
        }
        val modeAndBins = combine(queuesModeFlow, queueFlow) { mode, q ->
            Pair(mode, q.idsBinList.mapTo(realmListOf()) { id -> BinEntry().apply { episodeId = id } })
        }
        launch { modeAndBins.transformLatest { binEpisodesFlatMap(it) }.collect { binEpisodes.value = it as List<Episode> } }
    }

    companion object {
        /** The episodes of the bin entries, in the entries' order. */
        fun initBinFlow(bins: RealmList<BinEntry>): Flow<List<Episode>> {
            val ids = bins.map { it.episodeId }
            return getRealm().query<Episode>("id IN $0", ids).asFlow().map { change ->
                val byId = change.list.associateBy { it.id }
                ids.mapNotNull { byId[it] }
            }
        }
    }
}
