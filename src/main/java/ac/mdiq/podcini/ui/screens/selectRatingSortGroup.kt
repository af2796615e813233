/*
 * Selects or clears the whole rating group at once, sets both range flags to match, recomputes
 * all-or-none and persists the result.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun selectRatingSortGroup(
    item: EpisodeFilter.EpisodesFilterGroup, ratingSort: List<MutableState<Boolean>>,
    lowerSelected: MutableState<Boolean>, higherSelected: MutableState<Boolean>, allOrNone: MutableState<Boolean>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    // selAll is false only when lower and higher are both on, so a second tap clears everything.
    val selAll = !(isLowerSelected(lowerSelected) && isHigherSelected(higherSelected))
    setLowerSelected(lowerSelected, selAll)
    setHigherSelected(higherSelected, selAll)
    for (i in item.properties.indices) ratingSort[i].value = selAll
    val selectedCount = ratingSort.count { r -> r.value }
    // When ratingSort matches item.properties in size, the count is zero or full, so allOrNone
    // becomes true.
    setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == ratingSort.size)
    persistRatingSort(ratingSort, vm, subPrefs, feedList)
}
