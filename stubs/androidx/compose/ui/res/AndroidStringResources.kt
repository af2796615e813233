// Stand-in for Android Compose's stringResource (androidx.compose.ui.res, not served on the desktop):
// reads the string from the resources of LocalContext.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun stringResource(id: Int): String = LocalContext.current.resources.getString(id)
