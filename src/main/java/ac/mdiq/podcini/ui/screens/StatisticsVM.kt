package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Time played (ms) of the stored episodes of one feed; title is the stored feed's title. */
data class FeedPlayTime(val title: String, val played: Long)

/** Sums the played time of the episodes per feed, most played first; a feed not in titles is named by its episodes' parent title. */
internal fun playTimePerFeed(episodes: List<Episode>, titles: Map<Long, String?>): List<FeedPlayTime> =
    episodes.groupBy { it.feedId }
        .map { (id, eps) -> FeedPlayTime(titles[id] ?: eps.first().parentTitle.ifEmpty { "Feed $id" }, eps.sumOf { it.playedDuration.toLong() }) }
        .sortedByDescending { it.played }

class StatisticsVM : ViewModel() {
    val perFeed: Flow<List<FeedPlayTime>> =
        combine(realm.query(Episode::class, "playedDuration > $0", 0).asFlow(), realm.query(Feed::class).asFlow()) { eps, feeds ->
            playTimePerFeed(eps.list, feeds.list.associate { it.id to it.title })
        }
}
