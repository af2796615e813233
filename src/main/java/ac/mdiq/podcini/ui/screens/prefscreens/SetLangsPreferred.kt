/*
 * Rebuilds the preferred-language list in AppAttribs from comma-separated text, then sets the
 * playback reset flag on the main dispatcher.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.playback.forcePlaybackReset
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppAttribs
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setLangsPreferred(appAttribsDelegate: State<AppAttribs>, newName: TextFieldState) {
    upsert(appAttribsDelegate.value) {
        it.langsPreferred.clear()
        // Example: " en, , de " splits to [" en", " ", " de "], trims to ["en", "", "de"], and
        // keeps ["en", "de"].
        it.langsPreferred.addAll(newName.text.toString().split(',').map { it.trim() }.filter { it.isNotEmpty() })
    }
    // Runs only after upsert returns.
    withContext(Dispatchers.Main) { forcePlaybackReset = true }
}
