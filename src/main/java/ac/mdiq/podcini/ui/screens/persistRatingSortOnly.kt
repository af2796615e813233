package ac.mdiq.podcini.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private suspend fun persistRatingSortOnly(
    ratingSort: List<MutableState<Boolean>>, vm: LibraryVM,
    subPrefs: State<SubPrefs>,
    feedList: State<List<Feed>>
) {
    // Saves the ratings as they are, changing no lower, higher or all-or-none toggle.
    persistRatingSort(ratingSort, vm, subPrefs, feedList)
}
