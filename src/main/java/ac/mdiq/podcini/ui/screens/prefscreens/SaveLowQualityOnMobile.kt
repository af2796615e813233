/*
 * Suspending save of the low-quality-on-mobile flag: the prefs from playbackScreenAppPrefs go to
 * upsert, whose block sets the flag.
 */
package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.database.upsert
import ac.mdiq.podcini.storage.model.AppPrefs

import androidx.compose.runtime.State

suspend fun saveLowQualityOnMobile(appPrefs: State<AppPrefs>, enabled: Boolean) {
    val prefs = playbackScreenAppPrefs(appPrefs)
    upsert(prefs) { it.lowQualityOnMobile = enabled }
}
