/*
 * Navigates to the online view of a feed whose URL isn't blank.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.PAFeed

fun OpenPaFeedA(feed: PAFeed) {
    if (!feed.feedUrl.isBlank() == true) {
        navTo(OnlineFeed(feed.feedUrl))
    }
}
