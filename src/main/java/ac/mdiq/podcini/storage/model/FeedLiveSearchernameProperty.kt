/*
 * Gives a reflective get-and-set handle to each Feed's liveSearchername text.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedLiveSearchernameProperty: KMutableProperty1<Feed, String>
    get() = Feed::liveSearchername
