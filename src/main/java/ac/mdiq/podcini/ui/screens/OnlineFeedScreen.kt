/*
 * Previews a remote feed through a bound source provider and lets the user subscribe to it. When
 * the screen opens for a url, a LaunchedEffect first looks up a stored feed with that download
 * URL. It then builds the feed off the main thread with openOnlineFeed, and only the url is shown
 * until the feed arrives. Subscribing writes the feed and its episodes in one transaction, and the
 * returned id turns the confirm button into one that opens FeedDetails.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.shared.FeedIPC
import ac.mdiq.podcini.sources.Provider
import ac.mdiq.podcini.sources.bindProvider
import ac.mdiq.podcini.storage.database.nextId
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.ui.compose.CustomTextStyles
import ac.mdiq.podcini.ui.screens.ComposableSingletonsOnlineFeedScreenKt.cancelLabel
import ac.mdiq.podcini.ui.screens.ComposableSingletonsOnlineFeedScreenKt.chooseTab
import ac.mdiq.podcini.ui.screens.ComposableSingletonsOnlineFeedScreenKt.confirmLabel
import ac.mdiq.podcini.ui.screens.ComposableSingletonsOnlineFeedScreenKt.episodesLabel
import ac.mdiq.podcini.ui.screens.ComposableSingletonsOnlineFeedScreenKt.openFeed
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MAX_EPISODES = 200

/** The feed at url through the source provider named source; null when the provider cannot handle url. */
internal fun openOnlineFeed(url: String, source: String): FeedIPC? {
    // asInterface returns null for a null binder, which ends the call with null.
    val provider = Provider.Stub.asInterface(bindProvider(source)) ?: return null
    // A nonzero canHandleUrl means the provider accepts url.
    return if (provider.canHandleUrl(url) != 0) provider.buildFeed(url, MAX_EPISODES) else null
}

/** Stores the feed and its episodes; returns the new feed's id. */
internal suspend fun subscribe(f: FeedIPC): Long = realm.write {
    val feed = copyToRealm(Feed().apply {
        id = nextId(Feed::class) { it.id }
        title = f.title
        downloadUrl = f.downloadUrl
        nextPageLink = f.nextPageLink
        // Count and total duration come from the fetched list: durations 100 and 250 give a
        // totleDuration of 350.
        episodesCount = f.episodes.size
        totleDuration = f.episodes.sumOf { it.duration }
    })
    // One nextId call, then consecutive ids: three episodes starting at 40 get 40, 41 and 42.
    var id = nextId(Episode::class) { it.id }
    for (e in f.episodes) copyToRealm(e.toEpisode(id++).apply { feedId = feed.id; parentTitle = f.title ?: ""; parentURL = f.downloadUrl })
    // The write block's last value, the managed feed's id, is what subscribe returns.
    feed.id
}

@Composable
fun OnlineFeedScreen(url: String, source: String, shared: Boolean) {
    // Keyed by url, so a new url clears the fetched feed and the stored id; showEpisodes is not
    // keyed and keeps the chosen tab.
    var feed by remember(url) { mutableStateOf<FeedIPC?>(null) }
    var subscribedId by remember(url) { mutableStateOf<Long?>(null) }
    var showEpisodes by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(url) {
        // $0 stays literal in Kotlin, since no identifier starts with a digit, and the query binds
        // it to url; a null result means the feed is not stored.
        subscribedId = realm.query(Feed::class, "downloadUrl == $0", url).first().find()?.id
        // Any exception while binding or building becomes null, the same result as a url no
        // provider accepts.
        feed = withContext(Dispatchers.IO) { runCatching { openOnlineFeed(url, source) }.getOrNull() }
    }
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        // A local copy, so f smart-casts to non-null below.
        val f = feed
        Text(f?.title ?: url, style = CustomTextStyles.titleCustom)
        if (f == null) return@Column
        chooseTab()
        Row {
            TextButton(onClick = { showEpisodes = false }, content = ComposableSingletonsOnlineFeedScreenKt.feed)
            TextButton(onClick = { showEpisodes = true }, content = episodesLabel)
        }
        if (showEpisodes) LazyColumn { items(f.episodes) { Text(it.title ?: "", Modifier.padding(4.dp)) } }
        else {
            Text(f.link ?: "")
            Text(f.downloadUrl)
            Row {
                val id = subscribedId
                // subscribedId is set once the write completes, which swaps this button for the
                // one that opens the feed.
                if (id == null) Button(onClick = { scope.launch { subscribedId = subscribe(f) } }, content = confirmLabel)
                else Button(onClick = { navTo(FeedDetails(id)) }, content = openFeed)
                TextButton(onClick = { navBack() }, content = cancelLabel)
            }
        }
    }
}
