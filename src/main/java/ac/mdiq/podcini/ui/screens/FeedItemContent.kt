/*
 * Builds a lazy-list item renderer that draws the feed at each index as a FeedRow using the given
 * context.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.Feed
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun FeedItemContent(items: List<Feed>, context: Context): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val feed: Feed = items[index]
    FeedRow(context, feed)
}
