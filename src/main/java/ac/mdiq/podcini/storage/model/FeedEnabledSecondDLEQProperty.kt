/*
 * Gives a reflective get-and-set handle to each Feed's enabledSecondDLEQ flag.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedEnabledSecondDLEQProperty: KMutableProperty1<Feed, Boolean>
    get() = Feed::enabledSecondDLEQ
