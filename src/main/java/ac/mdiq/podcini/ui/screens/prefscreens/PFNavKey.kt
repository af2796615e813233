/*
 * Sealed serializable base type that every PFNav key object extends, keeping its subtypes within
 * this module.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import kotlinx.serialization.Serializable

@Serializable
sealed class PFNavKey
