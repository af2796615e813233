/*
 * Deletes a volume tree while a processing message is shown, then clears the message and
 * dismisses.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Volume
import ac.mdiq.podcini.storage.model.deleteVolumeTree
import ac.mdiq.podcini.ui.compose.setFeedOperationText

import androidx.compose.runtime.MutableState

internal suspend fun deleteVolumeAndDismiss(
    volumeToOperate: MutableState<Volume?>,
    onDismiss: () -> Unit
) {
    setFeedOperationText("Processing")
    val v = getVolumeToOperate(volumeToOperate)
    // A null volume throws here, so the message stays set and onDismiss is not called.
    deleteVolumeTree(v!!)
    setFeedOperationText("")
    onDismiss()
}
