package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Time played (ms) of the stored episodes of one feed; title is the episodes' parent title. */
data class FeedPlayTime(val title: String, val played: Long)

/** Sums the played time of the episodes per feed, most played first. */
internal fun playTimePerFeed(episodes: List<Episode>): List<FeedPlayTime> =
    episodes.groupBy { it.feedId }
        .map { (id, eps) -> FeedPlayTime(eps.first().parentTitle.ifEmpty { "Feed $id" }, eps.sumOf { it.playedDuration.toLong() }) }
        .sortedByDescending { it.played }

class StatisticsVM : ViewModel() {
    val perFeed: Flow<List<FeedPlayTime>> =
        realm.query(Episode::class, "playedDuration > $0", 0).asFlow().map { playTimePerFeed(it.list) }
}
