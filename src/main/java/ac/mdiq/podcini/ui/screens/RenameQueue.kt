/*
 * Reads the text field's current contents as a string and saves it through upsert as the current
 * queue's name.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.PlayQueue

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State

suspend fun renameQueue(
    curQueue: State<PlayQueue>,
    newName: TextFieldState
) {
    upsert(curQueue.value) { it.name = newName.text.toString() }
}
