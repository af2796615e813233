package ac.mdiq.podcini.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles shared by the dialogs' titles.
 */
object CustomTextStyles {
    val titleCustom = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

/**
 * The color of plain text on the current theme's surface.
 */
val textColor: Color
    @Composable get() = MaterialTheme.colorScheme.onSurface
