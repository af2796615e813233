/*
 * Emits, through CurQueueMapFlow, the changes of the first PlayQueue whose id equals the given id;
 * an id that is not a Long fails the cast.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.getRealm
import ac.mdiq.podcini.storage.model.PlayQueue
import io.github.xilinjia.krdb.ext.query
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.curQueueFlatMap(id: Any?) {
    emitAll(CurQueueMapFlow(getRealm().query<PlayQueue>("id == $0", id as Long).first().asFlow()))
}
