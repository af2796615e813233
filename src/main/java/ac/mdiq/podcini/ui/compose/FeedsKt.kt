/*
 * Holds fourteen reusable composable lambdas, each of which emits a single Text element. Most take
 * a RowScope receiver, which matches the content slot of Material3 buttons. Two take a
 * TextFieldLabelScope receiver, which suits text field labels, and two take no receiver. Most
 * resolve their text through stringResource at composition time, so the shown language follows the
 * device locale.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Singleton Lambda holder class
object FeedsKt {
    @JvmField
    val lambda1581266518: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm_label),
        )
    }

    @JvmField
    val lambda68165271: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm_label),
        )
    }

    @JvmField
    val lambda1171141550: @Composable TextFieldLabelScope.() -> Unit = {
        Text(
            text = stringResource(R.string.new_name),
        )
    }

    @JvmField
    val lambda1683968707: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel_label),
        )
    }

    @JvmField
    val lambda1272093880: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm_label),
        )
    }

    @JvmField
    val lambda1763005229: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm_label),
        )
    }

    /**
     * This entry and the next use literal strings instead of string resources, so their text stays
     * the same in every locale.
     */
    @JvmField
    val lambda35860267: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    /**
     * It has no receiver, so it fits slots outside a RowScope, such as a title.
     */
    @JvmField
    val lambda258361575: @Composable () -> Unit = {
        Text("Import OPML file")
    }

    @JvmField
    val lambda223941380: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel_label),
        )
    }

    @JvmField
    val lambda1190007891: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.confirm_label),
        )
    }

    @JvmField
    val lambda2117550860: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.send),
        )
    }

    @JvmField
    val lambda1999109386: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel_label),
        )
    }

    /**
     * This is the only entry that sets a style, CustomTextStyles.titleCustom, on its Text.
     */
    @JvmField
    val lambda1452597637: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.send_to_device),
            style = CustomTextStyles.titleCustom
        )
    }

    @JvmField
    val lambda1456303601: @Composable TextFieldLabelScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.broadcast_port),
        )
    }
}
