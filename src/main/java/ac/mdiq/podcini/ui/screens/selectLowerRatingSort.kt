/*
 * Toggles the lower-rating selection: from the last selected rating it either selects every
 * earlier rating or narrows back to that one alone, then updates the all-or-none and lower flags
 * and persists.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun selectLowerRatingSort(
    ratingSort: List<MutableState<Boolean>>,
    lowerSelected: MutableState<Boolean>, allOrNone: MutableState<Boolean>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    val lastSelectRating = ratingSort.indexOfLast { r -> r.value }
    if (lastSelectRating >= 0) {
        // Example with four ratings and index 2 last selected: lower off gives T,T,T,F, lower on
        // gives F,F,T,F.
        if (!isLowerSelected(lowerSelected))  for (i in 0..lastSelectRating) ratingSort[i].value = true
        else {
            // Clearing the range first and then setting the last index leaves only that rating
            // selected.
            for (i in 0..lastSelectRating) ratingSort[i].value = false
            ratingSort[lastSelectRating].value = true
        }
        val selectedCount = ratingSort.count { r -> r.value }
        setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == ratingSort.size)
        setLowerSelected(lowerSelected, !isLowerSelected(lowerSelected))
        persistRatingSort(ratingSort, vm, subPrefs, feedList)
    }
}
