package ac.mdiq.podcini.storage.database

import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.VIRTUAL_QUEUE_ID
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import io.github.xilinjia.krdb.MutableRealm
import io.github.xilinjia.krdb.UpdatePolicy

/** Numbers the given entries 0, 1, … in list order. */
internal fun MutableRealm.renumber(entries: List<QueueEntry>) {
    entries.forEachIndexed { i, e -> (findLatest(e) ?: e).position = i }
}

internal fun MutableRealm.entriesOf(queueId: Long): List<QueueEntry> =
    query(QueueEntry::class, "queueId == $0 SORT(position ASC)", queueId).find()

/**
 * Removes the episodes from the queue; the remaining entries keep their order, numbered from 0.
 * The removed episodes go first in the queue's bin, which keeps at most binLimit when it is above 0.
 */
suspend fun removeFromQueue(queue: PlayQueue, episodes: List<Episode>) {
    val ids = episodes.map { it.id }.toSet()
    realm.write {
        val (gone, kept) = entriesOf(queue.id).partition { it.episodeId in ids }
        if (gone.isEmpty()) return@write
        val binned = gone.map { it.episodeId }
        gone.forEach { delete(it) }
        renumber(kept)
        findLatest(queue)?.apply {
            updated = System.currentTimeMillis()
            idsBinList.removeAll(binned)
            idsBinList.addAll(0, binned)
            if (binLimit > 0) while (idsBinList.size > binLimit) idsBinList.removeAt(idsBinList.lastIndex)
        }
    }
}

/**
 * Stores the order of episodes as the positions of the queue entries: an entry takes the place of
 * its episode in episodes; entries whose episode is not in the list follow in their former order.
 */
suspend fun persistOrdered(episodes: MutableList<Episode>, entries: List<QueueEntry>) {
    val index = HashMap<Long, Int>()
    episodes.forEachIndexed { i, e -> index.putIfAbsent(e.id, i) }
    realm.write {
        val latest = entries.map { findLatest(it) ?: it }
        renumber(latest.sortedWith(compareBy<QueueEntry> { index[it.episodeId] ?: Int.MAX_VALUE }.thenBy { it.position }))
    }
}

/**
 * Makes the virtual queue hold the list named listIdentity, sorted by sortOrder, and containing
 * episode. The queue is rebuilt only when it holds another list or other episodes.
 */
suspend fun queueToVirtual(episode: Episode, episodes: List<Episode>, listIdentity: String, sortOrder: EpisodeSortOrder) {
    realm.write {
        val q = query(PlayQueue::class, "id == $0", VIRTUAL_QUEUE_ID).first().find()
            ?: copyToRealm(PlayQueue().apply { id = VIRTUAL_QUEUE_ID; name = "Virtual" }, UpdatePolicy.ALL)
        val old = entriesOf(VIRTUAL_QUEUE_ID)
        val ids = (episodes.map { it.id } + episode.id).toSet()
        if (q.identity == listIdentity && old.map { it.episodeId }.toSet() == ids) return@write
        old.forEach { delete(it) }
        val list = episodes.toMutableList()
        if (list.none { it.id == episode.id }) list.add(episode)
        EpisodeSortOrder.reorderWith(list, sortOrder)
        var id = nextId(QueueEntry::class) { it.id }
        list.forEachIndexed { i, e ->
            copyToRealm(QueueEntry().apply { this.id = id++; queueId = VIRTUAL_QUEUE_ID; episodeId = e.id; position = i }, UpdatePolicy.ALL)
        }
        q.identity = listIdentity
        q.sortOrder = sortOrder
        q.updated = System.currentTimeMillis()
    }
}
