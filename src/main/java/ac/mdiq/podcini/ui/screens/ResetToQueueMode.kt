/*
 * Switches the queues screen back to queue mode and resets the index to zero.
 */
package ac.mdiq.podcini.ui.screens

import androidx.compose.runtime.MutableIntState

suspend fun resetToQueueMode(
    vm: QueuesVM,
    curIndex: MutableIntState
){
    curIndex.intValue = 0
    vm.queuesMode = QueuesScreenMode.Queue
}
