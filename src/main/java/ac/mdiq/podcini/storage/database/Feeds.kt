package ac.mdiq.podcini.storage.database

import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.SubscriptionLog
import io.github.xilinjia.krdb.MutableRealm
import io.github.xilinjia.krdb.UpdatePolicy

/** Deletes the episodes and their entries in every queue; those queues are numbered from 0 again. */
private fun MutableRealm.deleteEpisodes(ids: Collection<Long>) {
    if (ids.isEmpty()) return
    val entries = query(QueueEntry::class, "episodeId IN $0", ids.toList()).find()
    val queueIds = entries.map { it.queueId }.distinct()
    entries.forEach { delete(it) }
    queueIds.forEach { renumber(entriesOf(it)) }
    query(Episode::class, "id IN $0", ids.toList()).find().forEach { delete(it) }
}

/**
 * Deletes the feed with its episodes and their queue entries.
 */
suspend fun deleteFeed(feedId: Long) {
    realm.write {
        deleteEpisodes(query(Episode::class, "feedId == $0", feedId).find().map { it.id })
        query(Feed::class, "id == $0", feedId).first().find()?.let { delete(it) }
    }
}

/**
 * Deletes the episodes and their queue entries, logging each one (title, rating and the given
 * comment) as a SubscriptionLog; their feeds' episode counts and total durations follow.
 */
suspend fun eraseEpisodes(episodes: List<Episode>, comment: String) {
    realm.write {
        val now = System.currentTimeMillis()
        var id = nextId(SubscriptionLog::class) { it.id }
        for (e in episodes) copyToRealm(SubscriptionLog().apply {
            this.id = id++
            description = e.title ?: ""
            rating = e.rating
            this.comment = comment
            cancelDate = now
        }, UpdatePolicy.ALL)
        deleteEpisodes(episodes.map { it.id })
        for (f in query(Feed::class, "id IN $0", episodes.mapNotNull { it.feedId }.distinct()).find())
            query(Episode::class, "feedId == $0", f.id).find().let { left -> f.episodesCount = left.size; f.totleDuration = left.sumOf { it.duration } }
    }
}
