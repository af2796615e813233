/*
 * Groups eight serializable data objects, each a PFNavKey subtype, so a PFNavKey value names one
 * of them and can round-trip through kotlinx.serialization.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import kotlinx.serialization.Serializable

object PFNav {
    /**
     * As a data object, each key has one instance and prints its own name.
     */
    @Serializable
    data object Portal : PFNavKey()

    @Serializable
    data object Interface : PFNavKey()

    @Serializable
    data object Playback : PFNavKey()

    @Serializable
    data object Notification : PFNavKey()

    @Serializable
    data object NetworkStorage : PFNavKey()

    @Serializable
    data object ImportExport : PFNavKey()

    @Serializable
    data object About : PFNavKey()

    @Serializable
    data object Licenses : PFNavKey()

}
