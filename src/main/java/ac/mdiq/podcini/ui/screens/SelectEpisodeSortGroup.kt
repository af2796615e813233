/*
 * Selects or clears every entry of an episode sort group, sets the lower, higher and all-or-none
 * flags to match, then persists the states.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun selectEpisodeSortGroup(
    item: EpisodeFilter.EpisodesFilterGroup,
    episodeStateSort: List<MutableState<Boolean>>,
    lowerSelected: MutableState<Boolean>,
    higherSelected: MutableState<Boolean>,
    allOrNone: MutableState<Boolean>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    // Clears only when the lower and higher flags are both already set; otherwise, for example
    // with one flag false, every group entry is selected.
    val select = !(lowerSelected.value && higherSelected.value)
    setLowerSelected(lowerSelected, select)
    setHigherSelected(higherSelected, select)
    for (i in item.properties.indices) episodeStateSort[i].value = select
    val selectedCount = episodeStateSort.count { it.value }
    setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == episodeStateSort.size)
    persistStateSort(episodeStateSort, vm, subPrefs, feedList)
}
