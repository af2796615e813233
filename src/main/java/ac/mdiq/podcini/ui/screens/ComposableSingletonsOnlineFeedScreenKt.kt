/*
 * Six fixed composable lambdas that each draw one Text from a string resource, kept as object
 * fields so callers reuse one instance instead of building new lambdas.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.R
import ac.mdiq.podcini.ui.compose.CustomTextStyles
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/* Shared composable lambdas used by the online feed screen */
object ComposableSingletonsOnlineFeedScreenKt {

    /**
     * The RowScope receiver lets this fit row-shaped content slots such as button content; the
     * string is looked up during composition.
     */
    internal val confirmLabel: @Composable ((RowScope.() -> Unit)) = {
        Text(
            text = stringResource(R.string.confirm_label)
        )
    }

    internal val cancelLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel_label)
        )
    }

    /**
     * Unlike the others, this takes no RowScope receiver and applies titleCustom styling.
     */
    internal val chooseTab: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.choose_tab),
            style = CustomTextStyles.titleCustom
        )
    }

    internal val openFeed: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.open_feed)
        )
    }

    internal val feed: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.feed)
        )
    }

    internal val episodesLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.episodes_label)
        )
    }
}
