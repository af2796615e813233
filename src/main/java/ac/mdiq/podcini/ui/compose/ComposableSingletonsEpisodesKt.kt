/*
 * Holds ready-made composable lambdas that each render a single Text, ready to pass into the slot
 * parameters of buttons, text fields and titles. Each value is created once, when the object is
 * first used, so every caller shares the same lambda instance. The receiver type decides where a
 * lambda fits: RowScope lambdas go into button content, TextFieldLabelScope lambdas into
 * text-field labels, and receiverless lambdas into titles. Most text comes from stringResource, so
 * it resolves at composition time in the current locale.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletonsEpisodesKt {
  /**
   * The "OK" text is a literal rather than a resource, so it reads the same in every locale.
   * cancelButton, by contrast, looks up cancel_label.
   */
  val okButton: @Composable() (RowScope.() -> Unit) = @Composable { Text("OK") }
val cancelButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.cancel_label)) }
val shareLabel: @Composable() (() -> Unit) = @Composable { Text(text = stringResource(R.string.share_label), style = CustomTextStyles.titleCustom) }
/**
 * Uses the labelSmall typography so the label text is smaller than the field's body text.
 */
val caseInsensitiveLabel: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable
      {
        Text(text = stringResource(id = R.string.search_case_insensitive), style =
            MaterialTheme.typography.labelSmall)
      }
/**
 * Many values below render identical text, such as the confirmButtonAlt series with confirm_label
 * and several cancel variants with cancel_label. They are separate properties, so editing one
 * leaves the others unchanged.
 */
val saveButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.save)) }
val confirmButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val dismissButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.cancel_label)) }
val confirmButtonAlt: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val cancelButtonAlt: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.cancel_label)) }
val confirmButtonAlt2: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val confirmButtonAlt3: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val confirmButtonAlt4: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val confirmButtonAlt5: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
/**
 * Joins five resource strings with dots in the order year, month, date, hour, minute. There are no
 * spaces, so the label is a single dotted run of those words. dateTimeLabelAlt builds the same
 * text.
 */
val dateTimeLabel: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable { Text(stringResource(R.string.year) + "."+ stringResource(R.string.month)+"."+ stringResource(R.string.date)+"."+stringResource(R.string.hour)+ "."+ stringResource(R.string.minute)) }
val confirmButtonAlt6: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val dateTimeLabelAlt: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable { Text(stringResource(R.string.year) + "."+ stringResource(R.string.month)+"."+ stringResource(R.string.date)+"."+stringResource(R.string.hour)+ "."+ stringResource(R.string.minute)) }
val confirmButtonAlt7: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val confirmButtonAlt8: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
val confirmButtonAlt9: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
/**
 * AND and OR are fixed literals, not resources. They are drawn in textColor at bodySmall size,
 * smaller than the button labels above.
 */
val andLabel: @Composable() (RowScope.() -> Unit) = @Composable { Text(text = "AND", color = textColor, style = MaterialTheme.typography.bodySmall) }
val orLabel: @Composable() (RowScope.() -> Unit) = @Composable { Text(text = "OR", color = textColor, style = MaterialTheme.typography.bodySmall) }
val textInTitlesLabel: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable
      {
         // A literal string, so this label is not translated with the rest of the resource-based
         // text.
         Text("Text in titles")
      }
val resetButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.reset)) }
val closeButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.close)) }
val monthYearLabel: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable { Text(stringResource(R.string.mm_yyyy)) }
/**
 * Like shareLabel and multicastLabel, this title has no receiver and uses
 * CustomTextStyles.titleCustom.
 */
val datesFilterLabel: @Composable() (() -> Unit) = @Composable { Text(text = stringResource(R.string.dates_filter), style = CustomTextStyles.titleCustom) }
val okButtonAlt: @Composable() (RowScope.() -> Unit) = @Composable { Text("OK") }
val cancelButtonAlt2: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.cancel_label)) }
val multicastLabel: @Composable() (() -> Unit) = @Composable { Text(text = stringResource(R.string.multicast_to_devices), style = CustomTextStyles.titleCustom) }
val broadcastPortLabel: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable { Text(stringResource(R.string.broadcast_port)) }
/**
 * The "in " prefix is a literal joined before the resource text, so only the second part changes
 * with the locale.
 */
val syntheticLabel: @Composable() (TextFieldLabelScope.() -> Unit) = @Composable { Text("in " + stringResource(R.string.synthetic)) }
val sendButton: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.send)) }
val cancelButtonAlt3: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.cancel_label)) }
val confirmButtonAlt10: @Composable() (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.confirm_label)) }
}
