/*
 * Opens the online feed screen only when the feed URL is non-blank.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.PAFeed

fun OpenPaFeedB(feed: PAFeed) {
    if (!feed.feedUrl.isBlank()) {
        navTo(OnlineFeed(feed.feedUrl))
    }
}
