/*
 * In Queue mode, combines one queue's position-sorted entries with the Episode rows they
 * reference, re-querying episodes whenever the entries change, and emits an EpisodeSortTriple for
 * each latest pair; other modes emit nothing.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.getRealm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.ext.query
import io.github.xilinjia.krdb.ext.realmSetOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun FlowCollector<Any?>.episodesSortedFlatMap(value: Any?) {
    val pair = value as Pair<QueuesScreenMode, Long>
    val (mode, id) = pair
    val episodesSorted: Flow<Any?> = when (mode) {
        QueuesScreenMode.Queue -> {
            // An empty entry list emits no episodes, so combine, which waits for both sides,
            // produces no triple.
            val queueEntries = EpisodesSortedRealmFlow(getRealm().query<QueueEntry>("queueId == $0 SORT(position ASC)", id).asFlow())
            // the queue entries together with the episodes they refer to
            combine(
                queueEntries,
                queueEntries.distinctUntilChanged()
                    .transformLatest { fe ->
                        if (fe is List<*> && fe.isNotEmpty()) {
                            val eids = fe.map { (it as QueueEntry).episodeId }
                            val query = "id IN $0"
                            // The ids go into a realm set as the one IN argument, e.g. eids [7, 9,
                            // 7] becomes {7, 9}.
                            val arg = realmSetOf<Long>()
                            eids.forEach { arg.add(it) }
                            // transformLatest cancels this query when a new entry list arrives, so
                            // only the newest id set is watched.
                            emitAll(getRealm().query<Episode>(query, arg).asFlow())
                        } else emptyFlow<Any?>()
                            .let { ff -> emitAll(ff) }
                    }
            ) { a, b -> EpisodeSortTriple(a, b) }
        }
        else -> emptyFlow()
    }
    emitAll(episodesSorted)
}
