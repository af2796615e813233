/*
 * A filter dialog that keeps the selection of every chip in Compose state and rebuilds an
 * EpisodeFilter from that state after each click. A group with exactly two properties is
 * single-choice and is held as one index, with -1 meaning none chosen. Larger groups hold one
 * boolean per property, and each tag holds a boolean of its own. A LaunchedEffect keyed on tags
 * calls selectFilterGroup for each two-property group, selectGroupProperty for each property of
 * the other groups, and selectTagsMatching for each tag.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.specs.EpisodeFilter
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

fun episodesFilterDialogFilter(filter: MutableState<EpisodeFilter>): EpisodeFilter = filter.value

/**
 * Sets the index of a single-choice group; -1 clears the choice.
 */
fun episodesFilterDialogSetSelectedIndex(selectedIndex: MutableIntState, index: Int) {
    selectedIndex.intValue = index
}

/**
 * Picks filter ids of each EpisodesFilterGroup and tags; every change is passed to onFilterChanged.
 * Two-property groups hold one choice, the others any number.
 */
@Composable
fun EpisodesFilterDialog(initial: EpisodeFilter, tags: List<String>, onDismiss: () -> Unit, onFilterChanged: (EpisodeFilter) -> Unit) {
    // The filter is remembered without a key, so a later change to initial does not replace it.
    val filter = remember { mutableStateOf(initial) }
    val groups = EpisodeFilter.EpisodesFilterGroup.entries
    // Holds one index per group, but only two-property groups read it; with the enums shown here
    // that is only DOWNLOADED.
    val selectedIndex = remember { groups.map { mutableIntStateOf(-1) } }
    // Holds one boolean per property of every group, but only groups whose size is not two read
    // these.
    val selectedLists = remember { groups.map { g -> g.properties.map { mutableStateOf(false) } } }
    // Keyed on tags, so a new tag list gets fresh all-false states whose positions line up with
    // the tags.
    val tagsSelected = remember(tags) { tags.map { mutableStateOf(false) } }
    LaunchedEffect(tags) {
        groups.forEachIndexed { gi, g ->
            if (g.properties.size == 2) selectFilterGroup(g, filter, selectedIndex[gi])
            else for (i in g.properties.indices) selectGroupProperty(g, i, selectedLists[gi], filter)
        }
        for (i in tags.indices) selectTagsMatching(tags, i, tagsSelected, filter)
    }
    fun isSelected(gi: Int, i: Int) = if (groups[gi].properties.size == 2) selectedIndex[gi].intValue == i else selectedLists[gi][i].value
    fun update() {
        // Collects ids group by group in property order, then joins them into one set. For
        // example, choosing PLAYED and downloaded gives propertySet {state_2, downloaded}.
        val ids = groups.flatMapIndexed { gi, g ->
            g.properties.filterIndexed { i, _ -> isSelected(gi, i) }.map { it.filterId }
        }
        filter.value = EpisodeFilter(ids.toSet(), tags.filterIndexed { i, _ -> tagsSelected[i].value }.toSet())
        // This runs on every chip click and on reset, so callers see each intermediate filter, not
        // only the last one.
        onFilterChanged(filter.value)
    }
    // The confirm button only closes the dialog. The dismiss button acts as a reset: it clears
    // every index, boolean and tag, then calls update, so an empty filter is reported.
    AlertDialog(onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsEpisodesKt.closeButton) },
        dismissButton = {
            TextButton(onClick = {
                selectedIndex.forEach { it.intValue = -1 }
                selectedLists.flatten().forEach { it.value = false }
                tagsSelected.forEach { it.value = false }
                update()
            }, content = ComposableSingletonsEpisodesKt.resetButton)
        },
        text = {
            Column {
                groups.forEachIndexed { gi, g ->
                    Row(Modifier.horizontalScroll(rememberScrollState())) {
                        g.properties.forEachIndexed { i, p ->
                            val selected = isSelected(gi, i)
                            // Clicking an already selected chip in a two-property group sets the
                            // index to -1, which empties that group. Picking the other property
                            // replaces the current choice.
                            FilterChip(selected = selected, label = { Text(p.filterId) }, onClick = {
                                if (g.properties.size == 2) episodesFilterDialogSetSelectedIndex(selectedIndex[gi], if (selected) -1 else i)
                                else selectedLists[gi][i].value = !selected
                                update()
                            })
                        }
                    }
                }
                // Tags form their own row, and any number of them can be selected.
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    tags.forEachIndexed { i, t ->
                        FilterChip(selected = tagsSelected[i].value, label = { Text(t) }, onClick = { tagsSelected[i].value = !tagsSelected[i].value; update() })
                    }
                }
            }
        })
}
