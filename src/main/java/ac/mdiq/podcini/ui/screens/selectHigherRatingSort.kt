/*
 * Toggles the higher-rating selection: from the first selected rating it either selects every
 * later rating or narrows back to that one alone, then updates the all-or-none and higher flags
 * and persists.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun selectHigherRatingSort(
    item: EpisodeFilter.EpisodesFilterGroup, ratingSort: List<MutableState<Boolean>>,
    higherSelected: MutableState<Boolean>, allOrNone: MutableState<Boolean>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    val firstSelectRating = ratingSort.indexOfFirst { r -> r.value }
    // With no rating selected, nothing changes and nothing is persisted.
    if (firstSelectRating >= 0) {
        if (isHigherSelected(higherSelected)) {
            // Example with four ratings and index 1 first selected: higher on gives F,T,F,F,
            // higher off gives F,T,T,T.
            for (i in firstSelectRating..<item.properties.size) ratingSort[i].value = false
            ratingSort[firstSelectRating].value = true
        } else  for (i in firstSelectRating..<item.properties.size) ratingSort[i].value = true
        val selectedCount = ratingSort.count { r -> r.value }
        setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == ratingSort.size)
        setHigherSelected(higherSelected, !isHigherSelected(higherSelected))
        persistRatingSort(ratingSort, vm, subPrefs, feedList)
    }
}
