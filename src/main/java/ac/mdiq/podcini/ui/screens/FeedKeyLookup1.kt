/*
 * Maps a list index to the key of the feed there.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed

class FeedKeyLookup1(val key: (Feed) -> Any, val items: List<Feed>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? = key(items[it])
}
