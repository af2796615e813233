/*
 * Gives a reflective get-and-set handle to each Feed's liveSearchString text.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedLiveSearchStringProperty: KMutableProperty1<Feed, String>
    get() = Feed::liveSearchString
