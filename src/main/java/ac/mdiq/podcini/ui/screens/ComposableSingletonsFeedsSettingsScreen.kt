/*
 * Holds ready-made composable slot contents for a feed settings screen: a bold title, edit icons,
 * confirm, cancel and OK button labels, text field labels and short captions. Each value is one
 * lambda stored in the object, so passing it as a slot hands over the same instance on every
 * recomposition. The receiver type decides which slot a lambda fits: RowScope lambdas suit button
 * content, TextFieldLabelScope lambdas suit text field labels, and plain lambdas suit title, icon
 * or placeholder slots. The values share no state and can be used in any order.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.R
import ac.mdiq.podcini.ui.compose.CustomTextStyles
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Internal, so these slots are visible only inside this module.
 */
internal object ComposableSingletonsFeedsSettingsScreen {

    /**
     * Title text fixed at 20 sp and bold instead of taking a typography style from the theme.
     */
    val lambda224: @Composable () -> Unit = {
        Text(stringResource(R.string.feed_settings_label), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The opt-in marks use of experimental Material 3 API and does not change what is drawn.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val lambda259: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, contentDescription = "Edit title") }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda410: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_label)) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda415: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    /**
     * The hint is a literal English string, not a string resource, so it is not localized; it uses
     * the theme's small label style.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val lambda437: @Composable TextFieldLabelScope.() -> Unit = {
        Text("Case sensitive. Separate with ,", style = MaterialTheme.typography.labelSmall)
    }

    /**
     * Several confirm and cancel lambdas render the same text but are distinct instances, each
     * bound to its own slot.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val lambda744: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    val lambda1016: @Composable () -> Unit = {
        Text(text = stringResource(R.string.feed_automation_policy),  style = CustomTextStyles.titleCustom) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda974: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1054: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1056: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_label)) }

    val lambda1116: @Composable () -> Unit = {
        Text(stringResource(R.string.add_term_hint)) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1175: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1177: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_label)) }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1307: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    /**
     * The Username and Password labels are also literal strings without resources.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1329: @Composable TextFieldLabelScope.() -> Unit = {
        Text("Username")
    }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1332: @Composable TextFieldLabelScope.() -> Unit = {
        Text("Password")
    }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1344: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label)) }

    val lambda1365: @Composable () -> Unit = {
        Text(text = stringResource(R.string.edit_url_menu)) }

    /**
     * Shows a literal "OK" instead of the confirm_label resource.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1379: @Composable RowScope.() -> Unit = {
        Text(text = "OK") }

    @OptIn(ExperimentalMaterial3Api::class)
    val lambda1381: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel_label)) }

    /**
     * The content description gives accessibility services a spoken name for the icon-only edit
     * control.
     */
    val lambda1387: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Edit, contentDescription = "Edit url")
    }
}
