/*
 * Turns a pair of mode and bin entries into episodes: in Bin mode it emits everything from
 * QueuesVM.initBinFlow, otherwise nothing.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.BinEntry
import io.github.xilinjia.krdb.types.RealmList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

suspend fun FlowCollector<Any?>.binEpisodesFlatMap(value: Any?) {
    // Only the Pair type is checked at runtime.
    val pair = value as Pair<QueuesScreenMode, RealmList<BinEntry>>
    val (mode, bins) = pair
    val episodes: Flow<Any?> = when (mode) {
        QueuesScreenMode.Bin -> QueuesVM.initBinFlow(bins)
        else -> emptyFlow()
    }
    emitAll(episodes)
}
