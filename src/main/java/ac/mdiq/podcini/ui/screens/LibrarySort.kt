package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeState
import ac.mdiq.podcini.storage.specs.Rating
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The selection state of the library filter dialog's episode-state and rating groups.

internal fun setAllOrNone(allOrNone: MutableState<Boolean>, value: Boolean) {
    allOrNone.value = value
}

internal fun setHigherSelected(higherSelected: MutableState<Boolean>, value: Boolean) {
    higherSelected.value = value
}

internal fun isHigherSelected(higherSelected: MutableState<Boolean>): Boolean = higherSelected.value

internal fun setLowerSelected(lowerSelected: MutableState<Boolean>, value: Boolean) {
    lowerSelected.value = value
}

internal fun isLowerSelected(lowerSelected: MutableState<Boolean>): Boolean = lowerSelected.value

/** The codes of the selected entries (index i is codes[i]). */
private fun selectedCodes(selection: List<MutableState<Boolean>>, codes: List<Int>) =
    selection.indices.filter { selection[it].value }.map { codes[it].toString() }

/** Stores the selected EpisodeState codes (index i is EpisodeState.entries[i]) and filters the feeds' episodes by them. */
internal suspend fun persistStateSort(
    episodeStateSort: List<MutableState<Boolean>>, vm: LibraryVM, subPrefs: State<SubscriptionsPrefs>, feedList: State<List<Feed>>
) {
    val codes = selectedCodes(episodeStateSort, EpisodeState.entries.map { it.code })
    upsert(subPrefs.value) { it.playStateCodeSet.clear(); it.playStateCodeSet.addAll(codes) }
    vm.stateCodeSet = codes.toSet()
    vm.filterEpisodes(feedList.value)
}

/** Stores the selected Rating codes (index i is Rating.entries[i]) and filters the feeds' episodes by them. */
internal suspend fun persistRatingSort(
    ratingSort: List<MutableState<Boolean>>, vm: LibraryVM, subPrefs: State<SubscriptionsPrefs>, feedList: State<List<Feed>>
) {
    val codes = selectedCodes(ratingSort, Rating.entries.map { it.code })
    upsert(subPrefs.value) { it.ratingCodeSet.clear(); it.ratingCodeSet.addAll(codes) }
    vm.ratingCodeSet = codes.toSet()
    vm.filterEpisodes(feedList.value)
}
