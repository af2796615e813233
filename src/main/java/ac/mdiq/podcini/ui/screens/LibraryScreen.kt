/*
 * Shows the library as one list: LibraryVM's feeds, then its archived feeds under a heading when
 * there are any, then the episodes of both. The screen owns the VM. It cancels the VM's scope on
 * leaving and calls refresh on each resume, so the feeds query runs again. In the filter dialog,
 * the Downloaded, Commented, Feeds, Sort and Archived choices are written to the stored
 * SubscriptionsPrefs row, which the VM collects. Tag choices go to vm.setTags.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.R
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.SubscriptionsPrefs
import ac.mdiq.podcini.storage.specs.EpisodeFilter
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import ac.mdiq.podcini.storage.specs.EpisodeState
import ac.mdiq.podcini.storage.specs.Rating
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt.andLabel
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt.closeButton
import ac.mdiq.podcini.ui.compose.letterA
import ac.mdiq.podcini.ui.compose.nextArrow
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt.orLabel
import ac.mdiq.podcini.ui.compose.previousArrow
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A feed of the library; a tap opens its details. */
@Composable
fun FeedRow(context: Context, feed: Feed) {
    // The tap navigates with the feed id and the name of the order EpisodeSortOrder.fromCode gives
    // for the feed's sortOrderCode.
    Column(Modifier.fillMaxWidth().clickable { navTo(FeedDetails(feed.id, EpisodeSortOrder.fromCode(feed.sortOrderCode).name)) }.padding(8.dp)) {
        Text(feed.title ?: "", style = MaterialTheme.typography.titleMedium)
        Text("${feed.episodesCount} " + context.getString(R.string.episodes_label), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun LibraryScreen() {
    val context = LocalContext.current
    val vm = remember { LibraryVM() }
    // Built with remember rather than a ViewModelStore, so its viewModelScope is cancelled here
    // when the screen leaves the composition; this ends the collectors LibraryVM starts in init.
    DisposableEffect(vm) { onDispose { vm.viewModelScope.cancel() } }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Back in front: the feeds are read again.
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) vm.refresh() }
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, observer)
    }
    // Keyed on the feed lists and every episode filter field, so a change to any of them cancels
    // the running collection and starts a query with the new values; the live query also re-emits
    // when stored episodes change.
    LaunchedEffect(vm.feeds, vm.archivedFeeds, vm.ratingCodeSet, vm.stateCodeSet, vm.downloadedQuery, vm.commentedQuery) {
        vm.episodesQuery(vm.feeds + vm.archivedFeeds).asFlow().collect { vm.episodes = it.list }
    }
    var showFilter by remember { mutableStateOf(false) }
    if (showFilter) LibraryFilterDialog(vm) { showFilter = false }
    val feedKey: (Feed) -> Any = { it.id }
    val feeds = vm.feeds
    val archived = vm.archivedFeeds
    Column {
        TextButton(onClick = { showFilter = true }) { Text("Filter") }
        LazyColumn {
            items(feeds.size, key = FeedKeyLookup2(feedKey, feeds), contentType = FeedContentTypeLookup1(FeedNullContentType, feeds),
                itemContent = FeedItemContent(feeds, context))
            // feeds and archivedFeeds come from keepUpdated true and false queries, so a feed id
            // is never in both sections and their keys do not clash.
            if (archived.isNotEmpty()) {
                item { Text("Archived", style = MaterialTheme.typography.titleSmall) }
                val archivedKey = FeedKeyLookup1(feedKey, archived)
                items(archived.size, key = { archivedKey(it) ?: it }, contentType = FeedContentTypeLookup2(FeedNullKey, archived),
                    itemContent = FeedItemContent(archived, context))
            }
            item { Text(context.getString(R.string.episodes_label), style = MaterialTheme.typography.titleSmall) }
            items(vm.episodes.size) { i -> EpisodeRow(vm.episodes[i]) }
        }
    }
}

/** One choice of several, stored as its index (-1: none). */
@Composable
private fun IndexChoice(label: String, options: List<String>, selected: Int, onSelect: suspend (Int) -> Unit) {
    val scope = rememberCoroutineScope()
    Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.padding(end = 4.dp))
        options.forEachIndexed { i, o ->
            FilterChip(selected = i == selected, onClick = { scope.launch { onSelect(if (i == selected) -1 else i) } }, label = { Text(o) })
        }
    }
}

/** A group of toggles with buttons for lower (<<<), all-or-none (A) and higher (>>>). */
@Composable
private fun SortGroup(
    names: List<String>, sel: List<MutableState<Boolean>>,
    onLower: suspend () -> Unit, onGroup: suspend () -> Unit, onHigher: suspend () -> Unit, onToggle: suspend () -> Unit
) {
    val scope = rememberCoroutineScope()
    Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { scope.launch { onLower() } }, content = previousArrow)
        TextButton(onClick = { scope.launch { onGroup() } }, content = letterA)
        TextButton(onClick = { scope.launch { onHigher() } }, content = nextArrow)
        names.forEachIndexed { i, n ->
            FilterChip(selected = sel[i].value, onClick = { sel[i].value = !sel[i].value; scope.launch { onToggle() } }, label = { Text(n) })
        }
    }
}

@Composable
fun LibraryFilterDialog(vm: LibraryVM, onDismiss: () -> Unit) {
    // Wrapped with rememberUpdatedState so the suspend helpers launched from the groups read the
    // prefs and feed list current when they run, not those of the first composition.
    val subPrefs = rememberUpdatedState(vm.subPrefs)
    val feedList = rememberUpdatedState(vm.feeds + vm.archivedFeeds)
    val states = EpisodeFilter.EpisodesFilterGroup.PLAY_STATE
    val ratings = EpisodeFilter.EpisodesFilterGroup.RATING
    // A play-state chip starts selected when the text after the first '_' of its property's
    // filterId is in vm.stateCodeSet; a filterId without '_' is compared whole.
    val stateSort = remember { states.properties.indices.map { i -> mutableStateOf(vm.stateCodeSet.contains(states.properties[i].filterId.substringAfter('_'))) } }
    val ratingSort = remember { ratings.properties.map { mutableStateOf(false) } }
    val stateLower = remember { mutableStateOf(false) }
    val stateHigher = remember { mutableStateOf(false) }
    val stateAll = remember { mutableStateOf(false) }
    val ratingLower = remember { mutableStateOf(false) }
    val ratingHigher = remember { mutableStateOf(false) }
    val ratingAll = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { updateRatingSortState(ratingSort, subPrefs, ratingAll) }
    // Read once, synchronously, when the dialog first composes: the distinct tags of all stored
    // feeds in sorted order; tags added while it is open do not appear.
    val allTags = remember { realm.query(Feed::class).find().flatMap { it.tags }.distinct().sorted() }
    var tagsSel by remember { mutableStateOf(vm.tagsSel) }
    var tagsAll by remember { mutableStateOf(vm.tagsFilter.value.second ?: true) }
    val prefs = vm.subPrefs
    // Writes into the stored prefs row; the VM's flow then emits it, subPrefs changes, and the
    // chips redraw with the stored choice.
    suspend fun storePrefs(block: (SubscriptionsPrefs) -> Unit) = upsert(subPrefs.value, block)
    AlertDialog(onDismissRequest = onDismiss, confirmButton = { TextButton(onClick = onDismiss, content = closeButton) }, text = {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // Labels come from EpisodeState.entries but the toggles from PLAY_STATE's properties;
            // SortGroup reads sel[i] for each label, so the toggle list must be at least as long.
            SortGroup(EpisodeState.entries.map { it.name }, stateSort,
                { selectLowerEpisodeSort(stateSort, stateLower, stateAll, vm, subPrefs, feedList) },
                { selectEpisodeSortGroup(states, stateSort, stateLower, stateHigher, stateAll, vm, subPrefs, feedList) },
                { selectHigherEpisodeSort(stateSort, states, stateHigher, stateAll, vm, subPrefs, feedList) },
                { persistEpisodeSortState(stateSort, vm, subPrefs, feedList) })
            SortGroup(Rating.entries.map { it.name }, ratingSort,
                { selectLowerRatingSort(ratingSort, ratingLower, ratingAll, vm, subPrefs, feedList) },
                { selectRatingSortGroup(ratings, ratingSort, ratingLower, ratingHigher, ratingAll, vm, subPrefs, feedList) },
                { selectHigherRatingSort(ratings, ratingSort, ratingHigher, ratingAll, vm, subPrefs, feedList) },
                { persistRatingSortOnly(ratingSort, vm, subPrefs, feedList) })
            IndexChoice("Downloaded", listOf("yes", "no"), prefs.downlaodedSortIndex) { i -> storePrefs { it.downlaodedSortIndex = i } }
            IndexChoice("Commented", listOf("yes", "no"), prefs.commentedSortIndex) { i -> storePrefs { it.commentedSortIndex = i } }
            // feedsFiltered is stored one higher than the chip index: chip 0 stores 1 (auto
            // download), chip 1 stores 2 (local), and clearing (-1) stores 0, all feeds; a stored
            // 0 shows no chip chosen.
            IndexChoice("Feeds", listOf("auto download", "local"), prefs.feedsFiltered - 1) { i -> storePrefs { it.feedsFiltered = i + 1 } }
            // Clearing the chosen chip stores 0, the title order, so tapping the chosen "episodes"
            // chip ends with "title" selected.
            IndexChoice("Sort", listOf("title", "episodes", "duration"), prefs.feedsSorted) { i -> storePrefs { it.feedsSorted = maxOf(i, 0) } }
            IndexChoice("Archived", listOf("show"), if (prefs.showArchived) 0 else -1) { i -> storePrefs { it.showArchived = i == 0 } }
            if (allTags.isNotEmpty()) Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
                // Flips between needing every selected tag and any one of them, then reapplies the
                // selection; with a non-empty selection setTags stamps a new time, which runs the
                // feeds query again.
                TextButton(onClick = { tagsAll = !tagsAll; vm.setTags(tagsSel, tagsAll) }, content = if (tagsAll) andLabel else orLabel)
                // Adds or removes the tag and passes the new set on; an empty set clears the tag
                // filter.
                for (t in allTags) FilterChip(selected = t in tagsSel, label = { Text(t) }, onClick = {
                    tagsSel = if (t in tagsSel) tagsSel - t else tagsSel + t
                    vm.setTags(tagsSel, tagsAll)
                })
            }
        }
    })
}
