/*
 * Runs the database helpers against the shared realm. The tests cover upserts seen by query flows,
 * singletons created once by initDatabase, queue order and positions, the bin, the virtual queue,
 * and deletion of feeds and episodes. Each test uses its own episode, queue and entry ids, so
 * stored rows don't collide.
 */
package ac.mdiq.podcini.storage.database

import ac.mdiq.podcini.storage.model.AppPrefs
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.PlayQueue
import ac.mdiq.podcini.storage.model.QueueEntry
import ac.mdiq.podcini.storage.model.SubscriptionLog
import ac.mdiq.podcini.storage.model.VIRTUAL_QUEUE_ID
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import io.github.xilinjia.krdb.UpdatePolicy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DatabaseTest {
    private fun episode(id: Long, pubDate: Long = 0, feedId: Long? = null) =
        Episode().apply { this.id = id; this.pubDate = pubDate; this.feedId = feedId }

    /**
     * Results are sorted by position, so assertions read the queue in its stored order.
     */
    private fun entries(queueId: Long) = realm.query(QueueEntry::class, "queueId == $0 SORT(position ASC)", queueId).find()

    /** Stores the episodes and a queue holding them in list order. */
    private fun storeQueue(queueId: Long, eps: List<Episode>) = realm.writeBlocking {
        copyToRealm(PlayQueue().apply { id = queueId }, UpdatePolicy.ALL)
        eps.forEachIndexed { i, e ->
            copyToRealm(e, UpdatePolicy.ALL)
            // Entry ids are queueId * 100 + index (for example, queue 3's third entry is 302), and
            // positions follow list order from 0. UpdatePolicy.ALL overwrites rows with the same
            // id.
            copyToRealm(QueueEntry().apply { id = queueId * 100 + i; this.queueId = queueId; episodeId = e.id; position = i }, UpdatePolicy.ALL)
        }
    }

    @Test
    fun upsertIsSeenByQueryFlowAndSingletonsAreCreatedOnce() = runBlocking {
        // UNDISPATCHED starts collecting before the upserts run. The timeout fails the test
        // instead of hanging if title b never arrives.
        val seen = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) { realm.query(Episode::class, "id == $0", 1L).asFlow().first { c -> c.list.any { it.title == "b" } } }
        }
        upsert(episode(1)) { it.title = "a" }
        // Re-reads and upserts the stored episode, so the flow must report an update of an
        // existing row, not just the insert.
        upsert(realm.query(Episode::class, "id == $0", 1L).first().find()!!) { it.title = "b" }
        assertEquals(1, seen.await().list.size)

        initDatabase()
        // Set between two initDatabase calls. The asserts show the second call keeps the stored
        // AppPrefs (id 0) and that appPrefsFlow holds the stored value.
        upsert(appPrefsFlow.value) { it.showLogLevel = 3 }
        initDatabase()
        assertEquals(3, realm.query(AppPrefs::class, "id == $0", 0L).first().find()!!.showLogLevel)
        assertEquals(3, appPrefsFlow.value.showLogLevel)
        assertNotNull(realm.query(PlayQueue::class, "id == $0", DEFAULT_QUEUE_ID).first().find())
    }

    @Test
    fun queueOrderIsPersistedAndKeptContiguous() = runBlocking {
        val eps = (11L..14L).map { episode(it, pubDate = it) }
        storeQueue(1, eps)
        val list = eps.toMutableList()
        // pubDate equals id, so DATE_DESC gives 14, 13, 12, 11.
        EpisodeSortOrder.reorderWith(list, EpisodeSortOrder.DATE_DESC)
        assertEquals(listOf(14L, 13L, 12L, 11L), list.map { it.id })

        persistOrdered(list, entries(1))
        assertEquals(listOf(14L, 13L, 12L, 11L), entries(1).map { it.episodeId })
        assertEquals(listOf(0, 1, 2, 3), entries(1).map { it.position })

        // Removes id 12; the later entries close up to positions 0 to 2.
        removeFromQueue(realm.query(PlayQueue::class, "id == $0", 1L).first().find()!!, listOf(eps[1]))
        assertEquals(listOf(14L, 13L, 11L), entries(1).map { it.episodeId })
        assertEquals(listOf(0, 1, 2), entries(1).map { it.position })
    }

    @Test
    fun removingFromAQueueFillsItsBinNewestFirstWithinBinLimit() = runBlocking {
        val eps = (41L..43L).map { episode(it) }
        storeQueue(4, eps)
        val q = upsert(realm.query(PlayQueue::class, "id == $0", 4L).first().find()!!) { it.binLimit = 2 }
        // Removing 41, 42 and 43 in turn puts the newest first, and the limit of 2 drops 41.
        eps.forEach { removeFromQueue(q, listOf(it)) }
        assertEquals(listOf(43L, 42L), q.idsBinList)
    }

    @Test
    fun virtualQueueHoldsTheSortedListAndIsRebuiltForAnotherList() = runBlocking {
        val eps = (21L..23L).map { episode(it, pubDate = it) }
        realm.writeBlocking { eps.forEach { copyToRealm(it, UpdatePolicy.ALL) } }
        queueToVirtual(eps[0], eps, "list A", EpisodeSortOrder.DATE_DESC)
        assertEquals(listOf(23L, 22L, 21L), entries(VIRTUAL_QUEUE_ID).map { it.episodeId })
        // A different list name rebuilds the virtual queue from the two given episodes and stores
        // the new sort order.
        queueToVirtual(eps[0], eps.take(2), "list B", EpisodeSortOrder.DATE_ASC)
        assertEquals(listOf(21L, 22L), entries(VIRTUAL_QUEUE_ID).map { it.episodeId })
        assertEquals(EpisodeSortOrder.DATE_ASC, realm.query(PlayQueue::class, "id == $0", VIRTUAL_QUEUE_ID).first().find()!!.sortOrder)
    }

    @Test
    fun deletingAFeedOrErasingEpisodesRemovesEpisodesAndTheirEntries() = runBlocking {
        realm.writeBlocking { for (f in 3L..4L) copyToRealm(Feed().apply { id = f; episodesCount = 1 }, UpdatePolicy.ALL) }
        val eps = listOf(episode(31, feedId = 3), episode(32, feedId = 3), episode(33, feedId = 4))
        storeQueue(3, eps)
        // Removes feed 3, its episodes 31 and 32, and their entries; 33's entry moves up to
        // position 0.
        deleteFeed(3)
        assertTrue(realm.query(Feed::class, "id == $0", 3L).find().isEmpty())
        assertEquals(listOf(33L), realm.query(Episode::class, "id IN $0", listOf(31L, 32L, 33L)).find().map { it.id })
        assertEquals(listOf(33L), entries(3).map { it.episodeId })
        assertEquals(listOf(0), entries(3).map { it.position })

        // The title set here and the reason end up in a SubscriptionLog's description and comment,
        // and feed 4's count drops from 1 to 0.
        eraseEpisodes(listOf(eps[2].apply { title = "gone" }), "why")
        assertTrue(entries(3).isEmpty())
        assertTrue(realm.query(Episode::class, "id == $0", 33L).find().isEmpty())
        assertTrue(realm.query(SubscriptionLog::class, "description == $0", "gone").find().any { it.comment == "why" })
        assertEquals(0, realm.query(Feed::class, "id == $0", 4L).first().find()!!.episodesCount)
    }
}
