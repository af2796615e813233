package ac.mdiq.podcini.ui.compose

import androidx.compose.runtime.mutableStateOf

/**
 * The text of the feed operation under way, "" when there is none; screens that run one show it.
 */
val feedOperationText = mutableStateOf("")

fun setFeedOperationText(text: String) {
    feedOperationText.value = text
}
