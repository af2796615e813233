/*
 * Sets selectedList[i] to true when the current filter contains tagList[i], and otherwise leaves
 * it unchanged. Here i must index both lists.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.specs.EpisodeFilter

import androidx.compose.runtime.MutableState

suspend fun selectTagsMatching(tagList: List<String>, i: Int, selectedList: List<MutableState<Boolean>>, filter: MutableState<EpisodeFilter>) {
    if (episodesFilterDialogFilter(filter).containsTag(tagList[i])) selectedList[i].value = true
}
