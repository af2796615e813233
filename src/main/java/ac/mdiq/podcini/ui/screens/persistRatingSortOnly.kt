/*
 * Forwards the rating-sort flags, view model, subscription preferences and feed list unchanged to
 * persistRatingSort, with no other state change.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun persistRatingSortOnly(
    ratingSort: List<MutableState<Boolean>>, vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    persistRatingSort(ratingSort, vm, subPrefs, feedList)
}
