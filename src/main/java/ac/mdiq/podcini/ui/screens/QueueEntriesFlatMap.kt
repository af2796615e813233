/*
 * In Queue mode, maps a mode and queue-id pair to that queue's entries ordered by position,
 * wrapped in QueueEntriesMapFlow; any other mode yields an empty flow.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.getRealm
import ac.mdiq.podcini.storage.model.QueueEntry
import io.github.xilinjia.krdb.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

suspend fun FlowCollector<Any?>.queueEntriesFlatMap(value: Any?) {
    // The cast throws if value is not a Pair.
    val pair = value as Pair<QueuesScreenMode, Long>
    val (mode, id) = pair
    val queEntries: Flow<Any?> = when (mode) {
        QueuesScreenMode.Queue -> {
            QueueEntriesMapFlow(getRealm().query<QueueEntry>("queueId == $0 SORT(position ASC)", id).asFlow())
        }
        else -> emptyFlow()
    }
    emitAll(queEntries)
}
