/*
 * Queues the episode into the virtual list named by the search view model's list identity, in
 * date-descending order, and reruns whenever the episode or the list value changes.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.queueToVirtual
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
fun QueueEpisodeToVirtual(episode: Episode, vm: SearchVM, episodes: State<List<Episode>>) {
    LaunchedEffect(episode, episodes.value) {
        queueToVirtual(episode, episodes.value, vm.listIdentity, EpisodeSortOrder.DATE_DESC)
    }
}
