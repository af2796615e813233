package ac.mdiq.podcini.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun FacetsScreen(modeName: String) {
    Text("Facets", style = MaterialTheme.typography.titleLarge)
}
