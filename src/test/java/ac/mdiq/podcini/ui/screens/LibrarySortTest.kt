/*
 * Checks that the library's episode-state and rating selection helpers update a row of checkbox
 * flags and save the chosen codes in the stored SubscriptionsPrefs record with id 0. Each test
 * builds flags with flags() and passes them to a helper along with state holders, the view model
 * and the feed list. It then reads prefs() fresh from the database to see what was saved. reset()
 * clears both code sets after each test so that one test's choices don't carry into the next.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.initDatabase
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeFilter.EpisodesFilterGroup
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibrarySortTest {
    /**
     * Lazy, so the view model is only built on first use inside a test, after that test has called
     * initDatabase().
     */
    private val vm by lazy { LibraryVM() }
    private val feedList = mutableStateOf(emptyList<Feed>())
    /**
     * Queries the record again on every call, so assertions see what was stored rather than the
     * copy held in subPrefs; the !! throws if no record with id 0 exists.
     */
    private fun prefs() = realm.query(SubscriptionsPrefs::class, "id == $0", 0L).first().find()!!
    /**
     * One state per index, true where the index is listed in on; for example, flags(3, 1) gives
     * [false, true, false].
     */
    private fun flags(n: Int, vararg on: Int) = List(n) { mutableStateOf(it in on) }

    @After
    fun reset() = runBlocking {
        upsert(prefs()) { it.playStateCodeSet.clear(); it.ratingCodeSet.clear() }
        // Ends on Unit so the @After method returns nothing, whatever upsert returns, as JUnit
        // requires.
        Unit
    }

    @Test
    fun higherLowerAndGroupSelectEpisodeStatesAndStoreThem() = runBlocking {
        initDatabase()
        val subPrefs = mutableStateOf(prefs())
        val sel = flags(3, 1)
        val lower = mutableStateOf(false)
        val higher = mutableStateOf(false)
        val all = mutableStateOf(false)
        // With only index 1 set, selecting higher also sets every index above it, giving [false,
        // true, true] and stored codes "1" and "2".
        selectHigherEpisodeSort(sel, EpisodesFilterGroup.PLAY_STATE, higher, all, vm, subPrefs, feedList)
        assertEquals(listOf(false, true, true), sel.map { it.value })
        assertEquals(setOf("1", "2"), prefs().playStateCodeSet.toSet())
        // Selecting lower then extends the selection down to index 0, so all three codes are
        // stored and the all flag turns on.
        selectLowerEpisodeSort(sel, lower, all, vm, subPrefs, feedList)
        assertEquals(setOf("0", "1", "2"), prefs().playStateCodeSet.toSet())
        assertEquals(true, all.value)
        // Choosing the group itself clears every flag and empties the stored code set.
        selectEpisodeSortGroup(EpisodesFilterGroup.PLAY_STATE, sel, lower, higher, all, vm, subPrefs, feedList)
        assertEquals(listOf(false, false, false), sel.map { it.value })
        assertEquals(emptySet<String>(), prefs().playStateCodeSet.toSet())
    }

    @Test
    fun ratingSelectionIsStoredAndReadBack() = runBlocking {
        initDatabase()
        val subPrefs = mutableStateOf(prefs())
        val sel = flags(4, 2)
        // With index 2 of four set, selecting lower stores codes 0 to 2 and leaves index 3 out.
        selectLowerRatingSort(sel, mutableStateOf(false), mutableStateOf(false), vm, subPrefs, feedList)
        assertEquals(setOf("0", "1", "2"), prefs().ratingCodeSet.toSet())
        val readBack = flags(4)
        // Reads the stored codes back into fresh flags; index 3 was never stored, so it stays
        // false.
        updateRatingSortState(readBack, subPrefs, mutableStateOf(false))
        assertEquals(listOf(true, true, true, false), readBack.map { it.value })
    }
}
