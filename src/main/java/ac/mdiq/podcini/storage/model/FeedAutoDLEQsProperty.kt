/*
 * Gives a reflective get-and-set handle to each Feed's autoDLEQs list.
 */
package ac.mdiq.podcini.storage.model

import io.github.xilinjia.krdb.types.RealmList
import kotlin.reflect.KMutableProperty1

val feedAutoDLEQsProperty: KMutableProperty1<Feed, RealmList<EpisodeFilter>>
    get() = Feed::autoDLEQs
