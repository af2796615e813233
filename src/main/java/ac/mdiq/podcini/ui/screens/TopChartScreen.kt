/*
 * Lists stored PAFeed entries by feed URL, live from a query flow; a tapped entry goes to
 * OpenPaFeedA.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.PAFeed
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.map

/** The stored PAFeed entries in rank (id) order; a tap opens one. */
@Composable
fun TopChartScreen() {
    // remember keeps one flow across recompositions. TRUEPREDICATE matches every row so the SORT
    // clause can follow it, and the list is empty until the first emission.
    val feeds by remember { realm.query(PAFeed::class, "TRUEPREDICATE SORT(id ASC)").asFlow().map { it.list } }.collectAsState(emptyList())
    LazyColumn {
        // clickable comes before padding, so the padded area is tappable too.
        items(feeds) { f -> Text(f.feedUrl, Modifier.fillMaxWidth().clickable { OpenPaFeedA(f) }.padding(8.dp)) }
    }
}
