/*
 * Removes the given timer from the timetable of the current appAttribsFlow value inside an upsert
 * block.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.database.appAttribsFlow
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Timer

suspend fun removeTimer(timer: Timer) {
    upsert(appAttribsFlow.value) { a -> a.timetable.remove(timer) }
}
