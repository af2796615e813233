// Stand-in for Android Compose's LocalContext (androidx.compose.ui.platform, not served on the desktop):
// the Context that the composition runs in, provided by the host (setContent) or a test.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
