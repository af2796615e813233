/*
 * A screen listing the episodes of one FacetsMode, with chips for mode and sort order, a filter
 * dialog and a search field. Every choice lives in a FacetsVM that is remembered per modeName.
 * Whenever the mode, sort order, filter, search text or search fields change, the list is queried
 * again through a new flow from buildFlow.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt
import ac.mdiq.podcini.ui.compose.EpisodesFilterDialog
import ac.mdiq.podcini.ui.compose.letterA
import ac.mdiq.podcini.ui.compose.selectAllSearch
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

@Composable
fun FacetsScreen(modeName: String) {
    // The VM is held by remember keyed on modeName, so a new modeName brings a new VM with the
    // default sort, an empty filter and no search text.
    val vm = remember(modeName) { FacetsVM(modeName) }
    val scope = rememberCoroutineScope()
    val searchState = rememberTextFieldState()
    // When a new VM restarts this effect, snapshotFlow first emits the text already in the field,
    // so the new VM picks up what has been typed.
    LaunchedEffect(vm) { snapshotFlow { searchState.text.toString() }.collect { vm.searchText = it } }
    // These keys are read during composition, so a change to any of them swaps in a new flow;
    // collectAsState starts with an empty list.
    val result by remember(vm.mode, vm.sortOrder, vm.filter.value, vm.searchText, vm.searchAlgo.fields) { vm.buildFlow() }
        .collectAsState(emptyList<Episode>())
    // Any element that is not an Episode is dropped before display.
    val episodes = (result as List<*>).filterIsInstance<Episode>()
    var showFilter by remember { mutableStateOf(false) }
    Column {
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Switching mode changes only vm.mode, so the sort order, filter and search carry
            // over.
            for (m in FacetsMode.entries) FilterChip(selected = vm.mode == m, onClick = { vm.mode = m }, label = { Text(m.name) })
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            for (o in EpisodeSortOrder.entries) FilterChip(selected = vm.sortOrder == o, onClick = { vm.sortOrder = o }, label = { Text(o.name) })
            TextButton(onClick = { showFilter = true }) { Text("Filter") }
        }
        Row {
            TextField(state = searchState, label = ComposableSingletonsEpisodesKt.textInTitlesLabel, modifier = Modifier.weight(1f))
            TextButton(onClick = { scope.launch { selectAllSearch(vm.searchAlgo) } }, content = letterA)
        }
        LazyColumn {
            items(episodes, key = { it.id }) { EpisodeRow(it) }
        }
    }
    // vm.tags() runs each time the dialog opens. Every change in the dialog is written into
    // vm.filter, which is one of the keys of the result flow.
    if (showFilter) EpisodesFilterDialog(vm.filter.value, remember { vm.tags() }, onDismiss = { showFilter = false },
        onFilterChanged = { vm.filter.value = it })
}
