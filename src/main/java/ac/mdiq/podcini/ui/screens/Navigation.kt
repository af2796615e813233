/*
 * Defines the app's routes, one global back stack and the root composable that draws from it. The
 * stack is a Compose snapshot list, so a call to navTo or navBack from any screen recomposes
 * AppNavigation. AppNavigation draws the top button bar, the player bar and then the screen chosen
 * for the stack's last entry. Routes are serializable data objects and classes, so two routes with
 * equal arguments are equal.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.playback.actQueueFlow
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import kotlinx.serialization.Serializable

/**
 * The destinations of the app. Each is drawn by its lambda in ComposableSingletonsNavigation.kt.
 */
@Serializable
sealed class Route

@Serializable data object Library : Route()
@Serializable data class Queues(val id: Long = 0L) : Route()
@Serializable data class FeedDetails(val feedId: Long, val modeName: String = "") : Route()
@Serializable data object FeedsSettings : Route()
@Serializable data class EpisodeInfo(val episodeId: Long) : Route()
@Serializable data class Facets(val modeName: String = "") : Route()
@Serializable data object Search : Route()
@Serializable data object TopChart : Route()
@Serializable data class OnlineFeed(val url: String, val source: String = "", val shared: Boolean = false) : Route()
@Serializable data object FindFeeds : Route()
@Serializable data object Logs : Route()
@Serializable data object Statistics : Route()
@Serializable data object Settings : Route()

/**
 * The back stack; its last entry is the route shown. Library is the root.
 */
val backStack = mutableStateListOf<Route>(Library)

/**
 * Pushes without checking for duplicates: opening the same route twice leaves two entries, and
 * each takes one Back.
 */
fun navTo(route: Route) {
    backStack.add(route)
}

/**
 * Returns false when only the root is left.
 */
fun navBack(): Boolean {
    // Keeping the root means the stack is never empty, which backStack.last() in AppNavigation
    // relies on.
    if (backStack.size <= 1) return false
    backStack.removeAt(backStack.lastIndex)
    return true
}

/**
 * The routes the root's bar opens directly (Queues on the active queue); the others are opened from the screens.
 */
private val topRoutes = listOf(Library, Queues(), Facets(), Search, TopChart, FindFeeds, FeedsSettings, Logs, Statistics, Settings)

@Composable
fun AppNavigation() {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column {
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    // Back appears only while some route sits above the root.
                    if (backStack.size > 1) TextButton(onClick = { navBack() }) { Text("Back") }
                    // Tapping Queues opens it on the active queue's id; the other routes are
                    // pushed as they are. The label is toString cut at '(', so Queues(id=0) shows
                    // as Queues and a data object such as Library shows its name.
                    for (r in topRoutes) TextButton(onClick = { navTo(if (r is Queues) Queues(actQueueFlow.value.id) else r) }) { Text(r.toString().substringBefore('(')) }
                }
                PlayerBar()
                // The when has a branch for each Route subclass, so a new route needs a branch
                // here.
                when (val route = backStack.last()) {
                    is Library -> libraryLambda(route)
                    is Queues -> queuesLambda(route)
                    is FeedDetails -> feedDetailsLambda(route)
                    is FeedsSettings -> feedsSettingsLambda(route)
                    is EpisodeInfo -> episodeInfoLambda(route)
                    is Facets -> facetsLambda(route)
                    is Search -> searchLambda(route)
                    is TopChart -> topChartLambda(route)
                    is OnlineFeed -> onlineFeedLambda(route)
                    is FindFeeds -> findFeedsLambda(route)
                    is Logs -> logsLambda(route)
                    is Statistics -> statisticsLambda(route)
                    is Settings -> settingsLambda(route)
                }
            }
        }
    }
}
