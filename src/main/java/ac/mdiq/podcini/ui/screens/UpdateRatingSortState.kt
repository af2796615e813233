/*
 * Marks each rating sort entry whose Rating code, as text, is in the saved rating code set, then
 * updates the all-or-none flag.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.Rating

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun updateRatingSortState(
    ratingSort: List<MutableState<Boolean>>,
    subPrefs: State<SubscriptionsPrefs>,
    allOrNone: MutableState<Boolean>
) {
    for (i in ratingSort.indices) {
        // This only sets entries to true and never clears any; index i maps to Rating.entries[i].
        if (subPrefs.value.ratingCodeSet.contains(Rating.entries[i].code.toString())) ratingSort[i].value = true
    }
    val selectedCount = ratingSort.count { it.value }
    setAllOrNone(allOrNone, selectedCount == 0 || selectedCount == ratingSort.size)
}
