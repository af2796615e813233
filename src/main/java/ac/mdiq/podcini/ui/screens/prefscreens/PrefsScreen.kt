package ac.mdiq.podcini.ui.screens.prefscreens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PrefsScreen() {
    Text("Settings", style = MaterialTheme.typography.titleLarge)
}
