/*
 * Resolves a list position to its feed's content type through the given function.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed

class FeedContentTypeLookup2(val contentType: (Feed) -> Any?, val items: List<Feed>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
