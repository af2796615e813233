/*
 * Gives a reflective get-and-set handle to each Feed's autoDLMaxEpisodes count.
 */
package ac.mdiq.podcini.storage.model

import kotlin.reflect.KMutableProperty1

val feedAutoDLMaxEpisodesProperty: KMutableProperty1<Feed, Int>
    get() = Feed::autoDLMaxEpisodes
