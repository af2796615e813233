package ac.mdiq.podcini.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun persistEpisodeSortState(
    episodeStateSort: List<MutableState<Boolean>>,
    vm: LibraryVM,
    subPrefs: State<LibSubPrefState>,
    feedList: State<EpisodesFilter?>
) {
    // Adds no checks; the current list is saved as it stands.
    persistStateSort(episodeStateSort, vm, subPrefs, feedList)
}
