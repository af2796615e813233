/*
 * Once per feed, saves the remote search results as that feed's episodes and refreshes its count
 * and duration totals in one Realm write.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun SaveRemoteEpisodes(vm: SearchVM, feed: Feed) {
    LaunchedEffect(feed) {
        // store the remote results under the feed, then refresh the feed's totals and search info
        realm.write {
            for (e in vm.remoteMedia) {
                e.feedId = feed.id
                copyToRealm(e)
            }
            var totDuration = 0
            // Counting after the copies, within the same write, includes the episodes just added.
            val fFeeds = query(Episode::class).query("feedId == ${feed.id}").find()
            for (e in fFeeds) totDuration += e.duration
            // Skipped if the feed has no live copy in this transaction.
            findLatest(feed)?.apply {
                episodesCount = fFeeds.size
                totleDuration = totDuration
                liveSearchString = curSearchString
                liveSearchername = vm.searchers[0].name
            }
        }
    }
}
