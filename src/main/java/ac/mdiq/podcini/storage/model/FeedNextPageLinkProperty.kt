/*
 * Gives a reflective get-and-set handle to each Feed's nextPageLink text.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedNextPageLinkProperty: KMutableProperty1<Feed, String>
    get() = Feed::nextPageLink
