/*
 * Draws the queues screen from a QueuesVM whose follow() runs while the screen is composed,
 * keeping its Compose states in step with the database. Chips pick the queue shown and set
 * actQueueFlow. Tabs switch vm.queuesMode between Queue and Bin, and two dialogs rename the queue
 * and reorder its episodes. Writes go through suspend helpers launched in this composable's scope
 * and handed the view model's states rather than the queue object. The rename, sort and option
 * controls are disabled while the temporary queue is shown.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.playback.actQueueFlow
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.TMP_QUEUE_ID
import ac.mdiq.podcini.storage.model.VIRTUAL_QUEUE_ID
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import ac.mdiq.podcini.ui.compose.FeedsKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * A queue's episodes in position order, or the episodes of its bin; the stored queues to choose
 * from (the chosen one becomes the active queue), rename, sort and the queue's options. The list's
 * scroll position is stored per queue.
 */
@Composable
fun QueuesScreen(id: Long) {
    // A new id builds a new view model, and the LaunchedEffect keyed by it cancels the old
    // follow() and starts the new one.
    val vm = remember(id) { QueuesVM(id) }
    LaunchedEffect(vm) { vm.follow() }
    val scope = rememberCoroutineScope()
    val queues by vm.queues
    val queue by vm.curQueue
    val episodes by vm.episodes
    val binEpisodes by vm.binEpisodes
    val mode by vm.queuesModeFlow.collectAsState()
    val queueId by vm.queueIdFlow.collectAsState()
    // The tab index is kept apart from the mode: the Bin tab sets it to 1, and the Queue tab hands
    // it to resetToQueueMode.
    val curIndex = remember { mutableIntStateOf(0) }
    var showRename by remember { mutableStateOf(false) }
    var showSort by remember { mutableStateOf(false) }
    // The temporary queue stands in until the stored queue is loaded; it is never written.
    val stored = queue.id != TMP_QUEUE_ID

    Column {
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // selectQueue empties the entries and episodes before changing the id, so the old
            // queue's episodes are not shown under the new one.
            for (q in queues) FilterChip(selected = q.id == queueId, onClick = { vm.selectQueue(q.id); actQueueFlow.value = q }, label = { Text(queueLabel(q)) },
                modifier = Modifier.padding(horizontal = 4.dp))
        }
        TabRow(selectedTabIndex = curIndex.intValue) {
            Tab(selected = mode == QueuesScreenMode.Queue, onClick = { scope.launch { resetToQueueMode(vm, curIndex) } }, text = { Text("Queue") })
            Tab(selected = mode == QueuesScreenMode.Bin, onClick = { curIndex.intValue = 1; vm.queuesMode = QueuesScreenMode.Bin }, text = { Text("Bin") })
        }
        when (mode) {
            QueuesScreenMode.Queue -> {
                Row {
                    TextButton(onClick = { showRename = true }, enabled = stored) { Text("Rename") }
                    TextButton(onClick = { showSort = true }, enabled = stored) { Text("Sort") }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(queue.autoDownloadEpisodes, { v -> scope.launch { updateAutoDownloadEpisodes(vm.curQueue, v) } }, enabled = stored)
                    Text("Auto download episodes")
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(queue.launchAutoEQDlWhenEmpty, { v -> scope.launch { updateLaunchAutoEqDlWhenEmpty(vm.curQueue, v) } }, enabled = stored)
                    Text("Launch auto-EQ download when empty")
                }
                // A list per queue, made once its episodes are loaded, so it opens at the stored position.
                key(queue.id) {
                    // queue.id == queueId holds off the list while curQueue still has the
                    // previously chosen queue after a chip tap. Wrapping it in key(queue.id) gives
                    // each queue its own list state.
                    if (stored && queue.id == queueId && episodes.isNotEmpty()) {
                        // scrollPosition is read only when the state is first made; later changes
                        // to it do not move the list.
                        val listState = rememberLazyListState(queue.scrollPosition)
                        LaunchedEffect(listState) {
                            // drop(1) skips the first value, which is the restored index itself,
                            // so opening the list writes nothing; each later change of the first
                            // visible item is saved.
                            snapshotFlow { listState.firstVisibleItemIndex }.drop(1).collect { saveQueueScrollPosition(vm.curQueue, listState) }
                        }
                        // Keying items by episode id keeps their identity when the order changes.
                        LazyColumn(state = listState) { items(episodes, key = { it.id }) { EpisodeRow(it) } }
                    }
                }
            }
            QueuesScreenMode.Bin -> LazyColumn { items(binEpisodes, key = { it.id }) { EpisodeRow(it) } }
        }
    }

    if (showRename) {
        // Seeded with the current name each time the dialog opens, since this state leaves
        // composition when the dialog closes.
        val newName = rememberTextFieldState(queue.name)
        AlertDialog(onDismissRequest = { showRename = false },
            title = { Text(queueLabel(queue)) },
            text = { TextField(state = newName, label = FeedsKt.lambda1171141550) },
            confirmButton = { TextButton(onClick = { scope.launch { renameQueue(vm.curQueue, newName) }; showRename = false }, content = FeedsKt.lambda1581266518) },
            dismissButton = { TextButton(onClick = { showRename = false }, content = FeedsKt.lambda1683968707) })
    }
    if (showSort) {
        // A local choice seeded from the queue's order; nothing changes until confirm.
        var order by remember { mutableStateOf(queue.sortOrder) }
        AlertDialog(onDismissRequest = { showSort = false },
            text = {
                Column {
                    for (o in EpisodeSortOrder.entries) Row(Modifier.fillMaxWidth().clickable { order = o }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = o == order, onClick = { order = o })
                        Text(o.name)
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { scope.launch { reorderQueueEpisodes(order, vm.curQueue, vm.episodes, vm.queueEntries) }; showSort = false },
                    content = FeedsKt.lambda68165271)
            },
            dismissButton = { TextButton(onClick = { showSort = false }, content = FeedsKt.lambda223941380) })
    }
}

/** The virtual queue also shows the list it holds. */
private fun queueLabel(q: PlayQueue): String =
    if (q.id == VIRTUAL_QUEUE_ID && q.identity.isNotBlank()) "${q.name}: ${q.identity}" else q.name

/** An episode of a list; a tap opens its info. */
@Composable
internal fun EpisodeRow(episode: Episode) {
    // clickable comes before padding, so the padded area is tappable too.
    Text(episode.title ?: "", Modifier.fillMaxWidth().clickable { navTo(EpisodeInfo(episode.id)) }.padding(8.dp))
}
