/*
 * Sets a filter group's selected index from the current filter: 0 if the first property's id is in
 * its property set, otherwise 1 if the second's is.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun selectFilterGroup(group: EpisodeFilter.EpisodesFilterGroup, filter: MutableState<EpisodeFilter>, selectedIndex: MutableIntState) {
    when {
        // Index 0 wins when both ids are present, and selectedIndex stays unchanged when neither
        // is.
        episodesFilterDialogFilter(filter).propertySet.contains(group.properties[0].filterId) -> episodesFilterDialogSetSelectedIndex(selectedIndex,0)
        episodesFilterDialogFilter(filter).propertySet.contains(group.properties[1].filterId) -> episodesFilterDialogSetSelectedIndex(selectedIndex,1)
    }
}
