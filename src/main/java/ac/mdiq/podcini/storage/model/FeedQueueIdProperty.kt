/*
 * Gives a reflective get-and-set handle to each Feed's queueId number.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedQueueIdProperty: KMutableProperty1<Feed, Long>
    get() = Feed::queueId
