/*
 * Forwards the episode sort checkbox states, the view model, the subscription preferences and the
 * feed list unchanged to persistStateSort, with no work of its own.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun persistEpisodeSortState(
    episodeStateSort: List<MutableState<Boolean>>,
    vm: LibraryVM,
    subPrefs: State<SubscriptionsPrefs>,
    feedList: State<List<Feed>>
) {
    persistStateSort(episodeStateSort, vm, subPrefs, feedList)
}
