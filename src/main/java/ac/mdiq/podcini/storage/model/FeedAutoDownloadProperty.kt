/*
 * Gives a reflective get-and-set handle to each Feed's autoDownload flag.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedAutoDownloadProperty: KMutableProperty1<Feed, Boolean>
    get() = Feed::autoDownload
