package ac.mdiq.podcini.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun OnlineFeedScreen(url: String, source: String, shared: Boolean) {
    Text("Online feed", style = MaterialTheme.typography.titleLarge)
}
