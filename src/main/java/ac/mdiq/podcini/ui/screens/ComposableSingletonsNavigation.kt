/*
 * Maps each typed navigation route object to the screen composable it shows, passing on only the
 * route fields that screen reads. Routes whose screens take no arguments, such as Search or
 * Statistics, have their route object ignored.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.ui.screens.prefscreens.PrefsScreen
import androidx.compose.runtime.Composable

// Composable lambdas that render the screen for each navigation destination

internal val libraryLambda: @Composable (Library) -> Unit = { library ->
    LibraryScreen()
}

/**
 * Only the queue id reaches QueuesScreen.
 */
internal val queuesLambda: @Composable (Queues) -> Unit = { queue ->
    QueuesScreen(queue.id)
}

/**
 * The feed id and mode name are passed positionally, so their order must match FeedDetailsScreen's
 * parameters.
 */
internal val feedDetailsLambda: @Composable (FeedDetails) -> Unit = { feedDetails ->
    FeedDetailsScreen(feedDetails.feedId, feedDetails.modeName)
}

internal val feedsSettingsLambda: @Composable (FeedsSettings) -> Unit = { feedsSettings ->
    FeedsSettingsScreen()
}

internal val episodeInfoLambda: @Composable (EpisodeInfo) -> Unit = { episodeInfo ->
    EpisodeInfoScreen(episodeInfo.episodeId)
}

internal val facetsLambda: @Composable (Facets) -> Unit = { facets ->
    FacetsScreen(facets.modeName)
}

internal val searchLambda: @Composable (Search) -> Unit = { search ->
    SearchScreen()
}

internal val topChartLambda: @Composable (TopChart) -> Unit = { topChart ->
    TopChartScreen()
}

/**
 * The url, source and shared fields are passed positionally in that order.
 */
internal val onlineFeedLambda: @Composable (OnlineFeed) -> Unit = { onlineFeed ->
    OnlineFeedScreen(onlineFeed.url, onlineFeed.source, onlineFeed.shared)
}

internal val findFeedsLambda: @Composable (FindFeeds) -> Unit = { findFeeds ->
    FindFeedsScreen()
}

internal val logsLambda: @Composable (Logs) -> Unit = { logs ->
    LogsScreen()
}

internal val statisticsLambda: @Composable (Statistics) -> Unit = { statistics ->
    StatisticsScreen()
}

/**
 * This destination renders PrefsScreen from the prefscreens package.
 */
internal val settingsLambda: @Composable (Settings) -> Unit = { settings ->
    PrefsScreen()
}
