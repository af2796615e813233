/*
 * Shows three stored logs in one scrolling list, each under its own heading. The query flows of
 * LogsVM are collected as Compose state that starts as empty lists. Until a query emits, its
 * section shows only its heading, and it redraws on each later emission. Download and subscription
 * rows join their fields into one line around a time formatted by logDate; share rows show only
 * the id.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.DownloadResultCompletionTimeField
import ac.mdiq.podcini.storage.model.DownloadResultIsSuccessfulField
import ac.mdiq.podcini.storage.model.DownloadResultReasonDetailedField
import ac.mdiq.podcini.storage.model.DownloadResultTitleField
import ac.mdiq.podcini.storage.model.SubscriptionLogCancelDateProperty
import ac.mdiq.podcini.storage.model.SubscriptionLogCommentProperty
import ac.mdiq.podcini.storage.model.SubscriptionLogDescriptionProperty
import ac.mdiq.podcini.storage.model.SubscriptionLogRatingProperty
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Formats epoch milliseconds in the default time zone, to the minute: 0 gives 1970-01-01 00:00 in
 * UTC. The value must be a Long; anything else, null included, fails the cast.
 */
private fun logDate(time: Any?): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time as Long))

/**
 * Lists the download, subscription and share logs, each newest first; fields are read through
 * the models' property references.
 */
@Composable
fun LogsScreen() {
    // Made with remember rather than a view-model provider, so the queries live only while this
    // screen is composed and run again when it is reopened.
    val vm = remember { LogsVM() }
    val downloads by vm.downloads.collectAsState(emptyList())
    val subscriptions by vm.subscriptions.collectAsState(emptyList())
    val shares by vm.shares.collectAsState(emptyList())
    LazyColumn(Modifier.fillMaxSize().padding(8.dp)) {
        item { Text("Downloads", style = MaterialTheme.typography.titleMedium) }
        items(downloads) { r ->
            val ok = if (DownloadResultIsSuccessfulField.get(r) as Boolean) "OK" else "Failed"
            // trim drops the trailing space left when the detailed reason is empty.
            Text("${logDate(DownloadResultCompletionTimeField.get(r))} $ok ${DownloadResultTitleField.get(r)} ${DownloadResultReasonDetailedField.get(r)}".trim())
        }
        item { Text("Subscriptions", style = MaterialTheme.typography.titleMedium) }
        items(subscriptions) { l ->
            Text("${logDate(SubscriptionLogCancelDateProperty.get(l))} ${SubscriptionLogDescriptionProperty.get(l)} rating ${SubscriptionLogRatingProperty.get(l)} ${SubscriptionLogCommentProperty.get(l)}".trim())
        }
        item { Text("Shares", style = MaterialTheme.typography.titleMedium) }
        items(shares) { s -> Text("Share ${s.id}") }
    }
}
