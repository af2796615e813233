/*
 * Passes the selected episodes and the text field's current contents, as a String, to
 * eraseEpisodes.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.storage.database.eraseEpisodes
import ac.mdiq.podcini.storage.model.Episode

import androidx.compose.foundation.text.input.TextFieldState

suspend fun eraseSelectedEpisodes(selected: List<Episode>, textState: TextFieldState) {
    eraseEpisodes(selected, textState.text.toString())
}
