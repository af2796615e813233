/*
 * Maps a list index to the content type computed for the feed there.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed

class FeedContentTypeLookup1(val contentType: (Feed) -> Any?, val items: List<Feed>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
