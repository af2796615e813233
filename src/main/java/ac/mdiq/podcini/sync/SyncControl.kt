/*
 * A one-row Compose control with a port field, a Sync button and a status text. The button is
 * enabled only while the field parses as an integer. A press builds a SyncService for the loopback
 * host and sets the status to "Syncing" at once. It then runs doWork in the composition's
 * coroutine scope and replaces the status with either the peer's name or the failure message.
 */
package ac.mdiq.podcini.sync

import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Starts a sync with the peer listening on the entered port of this device's loopback address (where
 * the peer stand-in serves) and shows how it ended.
 */
@Composable
fun SyncControl() {
    val port = rememberTextFieldState()
    var status by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextField(port, Modifier.width(180.dp), label = ComposableSingletonsEpisodesKt.broadcastPortLabel, lineLimits = TextFieldLineLimits.SingleLine)
        // Because of the toIntOrNull check, the toInt inside onClick cannot throw. Values such as
        // -1 still pass this check, though, and end up in the "Sync failed" status once the socket
        // is opened.
        TextButton(enabled = port.text.toString().toIntOrNull() != null, onClick = {
            val service = SyncService("127.0.0.1", port.text.toString().toInt())
            status = "Syncing"
            scope.launch {
                status = try {
                    service.doWork()
                    "Synced with ${service.peer?.name}"
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a job cancelled with the composition ends
                    // quietly instead of writing a failure status.
                    throw e
                } catch (e: Exception) {
                    "Sync failed: ${e.message}"
                }
            }
        }) { Text("Sync") }
        Text(status)
    }
}
