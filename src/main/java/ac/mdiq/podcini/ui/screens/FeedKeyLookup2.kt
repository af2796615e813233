/*
 * The same index-to-key lookup, but declared to return a non-null key.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed

class FeedKeyLookup2(val key: (Feed) -> Any, val items: List<Feed>) : Function1<Int, Any> {
    override fun invoke(it: Int): Any = key(items[it])
}
