/*
 * Resets an episode's transcript fields through an upsert block, setting an empty transcript list
 * and index -1.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Episode

import io.github.xilinjia.krdb.ext.realmListOf

suspend fun clearTranscripts(episode: Episode) {
    upsert(episode) {
        it.transcriptMetas = realmListOf()
        it.transcriptIndex = -1
    }
}
