/*
 * Lists the stored PAFeed rows whose feedUrl contains the typed text, ignoring case, and passes a
 * tapped one to OpenPaFeedB.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.PAFeed
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt.caseInsensitiveLabel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.map

/** The stored PAFeed entries whose url contains the typed text; a tap opens one. */
@Composable
fun FindFeedsScreen() {
    val text = rememberTextFieldState()
    // Keyed on the text, so each edit builds a new live query and collectAsState switches to it;
    // the rows follow both the typed text and changes to the stored PAFeed rows.
    val feeds by remember(text.text) { realm.query(PAFeed::class, "feedUrl CONTAINS[c] $0", text.text.toString()).asFlow().map { it.list } }.collectAsState(emptyList())
    LazyColumn {
        // The single-line field is the list's first item, so it scrolls away with the results.
        item { TextField(text, Modifier.fillMaxWidth(), label = caseInsensitiveLabel, lineLimits = TextFieldLineLimits.SingleLine) }
        items(feeds) { f -> Text(f.feedUrl, Modifier.fillMaxWidth().clickable { OpenPaFeedB(f) }.padding(8.dp)) }
    }
}
