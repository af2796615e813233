/*
 * Gives a reflective get-and-set handle to each Feed's autoEnqueue flag.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedAutoEnqueueProperty: KMutableProperty1<Feed, Boolean>
    get() = Feed::autoEnqueue
