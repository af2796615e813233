/*
 * Returns only the second element of the pair that buildCleanedNotes yields for a new
 * ShownotesCleaner.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.ui.utils.ShownotesCleaner

suspend fun loadCleanedNotes(episode: Episode): String = buildCleanedNotes(episode, ShownotesCleaner()).second
