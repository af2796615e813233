/*
 * Sets the i-th selection state to true when the current filter's property set holds the i-th
 * group property's id. A false result leaves that state unchanged.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableState

suspend fun selectGroupProperty(group: EpisodeFilter.EpisodesFilterGroup, i: Int, selectedList: List<MutableState<Boolean>>, filter: MutableState<EpisodeFilter>) {
    if (episodesFilterDialogFilter(filter).propertySet.contains(group.properties[i].filterId)) selectedList[i].value = true
}
