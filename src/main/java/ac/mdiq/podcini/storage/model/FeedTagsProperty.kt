/*
 * Gives a reflective get-and-set handle to each Feed's tags string set.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmSet
import kotlin.reflect.KMutableProperty1

val feedTagsProperty: KMutableProperty1<Feed, RealmSet<String>>
    get() = Feed::tags
