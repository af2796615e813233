package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.ui.utils.ShownotesCleaner

/**
 * The episode's notes (description, else short description) cleaned: the cleaned HTML and its text.
 */
fun buildCleanedNotes(episode: Episode, cleaner: ShownotesCleaner): Pair<String, String> {
    val doc = cleaner.clean(episode.description ?: episode.shortDescription ?: "")
    return doc.body().html() to cleaner.textOf(doc)
}
