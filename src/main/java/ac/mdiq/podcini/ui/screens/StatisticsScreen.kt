/*
 * Shows played time in total and per feed as h:mm:ss from StatisticsVM's flow, so it updates
 * whenever episodes or feeds change.
 */
package ac.mdiq.podcini.ui.screens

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

/** ms as h:mm:ss. */
internal fun playTime(ms: Long): String = (ms / 1000).let { "%d:%02d:%02d".format(it / 3600, it / 60 % 60, it % 60) }

/**
 * Time played in total and per feed, from the stored episodes.
 */
@Composable
fun StatisticsScreen() {
    // remember keeps one StatisticsVM and its flow across recompositions.
    val vm = remember { StatisticsVM() }
    // The list is empty until the flow's first emission, so the total briefly reads 0:00:00.
    val perFeed by vm.perFeed.collectAsState(emptyList())
    LazyColumn(Modifier.fillMaxSize().padding(8.dp)) {
        // The total is the sum of the per-feed sums; for example, 3,725,000 ms shows as 1:02:05.
        item { Text("Total: ${playTime(perFeed.sumOf { it.played })}", style = MaterialTheme.typography.titleMedium) }
        items(perFeed) { Text("${it.title}: ${playTime(it.played)}") }
    }
}
