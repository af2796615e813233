/*
 * Shows one feed's title, its episode count and its episode rows. A LaunchedEffect keyed on feedId
 * and modeName collects the feed query. On each emission it stores the feed, picks the order and
 * reads the feed's episodes once, sorting that copy in place.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.R
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

/**
 * The feed and its episodes, in the EpisodeSortOrder named by modeName (another name: the feed's
 * own sort order); a tap opens the episode's info.
 */
@Composable
fun FeedDetailsScreen(feedId: Long, modeName: String) {
    var feed by remember { mutableStateOf<Feed?>(null) }
    var episodes by remember { mutableStateOf<List<Episode>>(emptyList()) }
    LaunchedEffect(feedId, modeName) {
        realm.query(Feed::class, "id == $0", feedId).first().asFlow().collect { c ->
            feed = c.obj
            // For example, a modeName of "DURATION_ASC" takes precedence. An unknown name on a
            // feed with sortOrderCode 1 gives DATE_ASC, and when the feed is missing the code 0
            // maps to DATE_DESC.
            val order = EpisodeSortOrder.entries.firstOrNull { it.name == modeName } ?: EpisodeSortOrder.fromCode(c.obj?.sortOrderCode ?: 0)
            // Episodes are read with find rather than observed, so the list refreshes only when
            // the feed query emits again.
            episodes = realm.query(Episode::class, "feedId == $0", feedId).find().toMutableList().also { EpisodeSortOrder.reorderWith(it, order) }
        }
    }
    Column {
        Text(feed?.title ?: "", style = MaterialTheme.typography.titleLarge)
        Text("${episodes.size} " + stringResource(R.string.episodes_label), style = MaterialTheme.typography.bodySmall)
        LazyColumn {
            items(episodes, key = { it.id }) { EpisodeRow(it) }
        }
    }
}
