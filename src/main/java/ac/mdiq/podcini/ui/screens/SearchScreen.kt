/*
 * Searches stored feeds and episodes, and remote media through the searchers in mediaSearchers,
 * all on one scrolling page. Submitting sets the global curSearchString, which reruns the local
 * search. RunRemoteSearch and UpdateSearcherSelection drive the remote side from the view model
 * and the check boxes. Two optional states add work: saveTo composes SaveRemoteEpisodes with the
 * feed from newSearchFeed, and toQueue composes QueueEpisodeToVirtual with the tapped episode.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.shared.MediaSearcher
import ac.mdiq.podcini.sources.mediaSearchers
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt.caseInsensitiveLabel
import ac.mdiq.podcini.ui.compose.ComposableSingletonsEpisodesKt.saveButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Callers may pass their own view model; the default one lives only while the screen is composed.
 */
@Composable
fun SearchScreen(vm: SearchVM = remember { SearchVM() }) {
    // Seeded from curSearchString once; after that the field keeps its own text.
    val text = rememberTextFieldState(curSearchString)
    // the feed the shown remote results were saved to; new results can be saved again
    var saveTo by remember(vm.remoteMedia) { mutableStateOf<Feed?>(null) }
    // the episode queued with its search's list; a new search queues nothing until asked
    var toQueue by remember(curSearchString) { mutableStateOf<Episode?>(null) }
    // kept here, not in the list item, so a choice outlives the item scrolling away
    val checks = remember { mutableStateMapOf<MediaSearcher, Boolean>() }
    val scope = rememberCoroutineScope()
    RunRemoteSearch(vm)
    // Keyed by the string, so submitting an unchanged string does not search again.
    LaunchedEffect(curSearchString) { vm.searchLocal() }
    saveTo?.let { SaveRemoteEpisodes(vm, it) }
    toQueue?.let { QueueEpisodeToVirtual(it, vm, vm.episodes) }
    LazyColumn(Modifier.fillMaxSize().padding(8.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextField(text, Modifier.weight(1f), label = caseInsensitiveLabel, lineLimits = TextFieldLineLimits.SingleLine)
                // Only the trimmed text is submitted, so '  news ' and 'news' give the same
                // search.
                IconButton(onClick = { curSearchString = text.text.trim().toString() }) { Icon(Icons.Default.Search, "search") }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                for (s in mediaSearchers) {
                    // A searcher with no entry counts as checked, so every searcher starts
                    // selected.
                    val checked = checks[s] ?: true
                    Checkbox(checked, { checks[s] = it })
                    Text(s.name)
                    // Composed for each searcher on every pass, with that searcher's current
                    // check.
                    UpdateSearcherSelection(vm, checked, s)
                }
            }
        }
        items(vm.feeds) { f -> Text(f.title ?: "", Modifier.fillMaxSize().clickable { navTo(FeedDetails(f.id)) }.padding(4.dp)) }
        items(vm.episodes.value) { e ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(e.title ?: "", Modifier.weight(1f).clickable { navTo(EpisodeInfo(e.id)) })
                IconButton(onClick = { toQueue = e }) { Icon(Icons.Default.PlayArrow, "queue") }
            }
        }
        item {
            HorizontalDivider()
            if (vm.searchingRemote) LinearProgressIndicator()
        }
        items(vm.remoteMedia) { e -> Text(e.title ?: "", Modifier.padding(4.dp)) }
        // The save button shows only when nothing has been saved from these results yet, there are
        // remote results, and vm.searchers is not empty.
        if (saveTo == null && vm.remoteMedia.isNotEmpty() && vm.searchers.isNotEmpty())
            // The result of newSearchFeed sets saveTo, which hides the button and composes
            // SaveRemoteEpisodes.
            item { Button(onClick = { scope.launch { saveTo = vm.newSearchFeed() } }, content = saveButton) }
    }
}
