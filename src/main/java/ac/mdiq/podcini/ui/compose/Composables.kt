/*
 * Shared composable lambdas for slot content: the RowScope ones fit slots such as a Material3
 * Button's content, and the empty ones fill slots that need a value but should draw nothing.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel_label)) }
/**
 * Literal text rather than a string resource, so it reads the same in every locale.
 */
val saveLabel: @Composable RowScope.() -> Unit = { Text("Save") }

/**
 * Both take CommonConfirmAttrib as receiver, so they fit where that receiver type is expected, and
 * draw nothing.
 */
val emptyConfirmAttrib: @Composable CommonConfirmAttrib.() -> Unit = {}
val emptyConfirmAttribAlt: @Composable CommonConfirmAttrib.() -> Unit = {}
val emptyComposable: @Composable () -> Unit = {}
val confirmLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm_label)) }
val cancelLabelAlt: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel_label)) }
/**
 * These labels stay on one line so they don't wrap in narrow rows.
 */
val previousArrow: @Composable RowScope.() -> Unit = {
    Text("<<<", color = textColor, maxLines = 1) }
val letterA: @Composable RowScope.() -> Unit = { Text("A", color = textColor, maxLines = 1) }
val nextArrow: @Composable RowScope.() -> Unit = { Text(">>>", color = textColor, maxLines = 1) }
val placeholderText: @Composable () -> Unit = { Text("Type something...") }

val cancelLabelOther: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel_label)) }
val confirmLabelAlt: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm_label)) }
