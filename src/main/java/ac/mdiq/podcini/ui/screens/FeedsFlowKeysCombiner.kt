/*
 * Combines a tag filter pair with the feed filter, sort and archive settings from prefs into a
 * LibraryVM.FeedsFlowkeys.
 */
package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.model.SubscriptionsPrefs

class FeedsFlowKeysCombiner {
suspend operator fun invoke(pair: Pair<*, *>, prefs: SubscriptionsPrefs): LibraryVM.FeedsFlowkeys {
    (pair.first as Number).toInt()
    @Suppress("UNCHECKED_CAST")
    val tagsFlt: Pair<Long?, Boolean?> = pair.second as Pair<Long?, Boolean?>

    return LibraryVM.FeedsFlowkeys(
        tagsFlt.first,
        tagsFlt.second,
        prefs.feedsFiltered,
        prefs.feedsSorted,
        prefs.showArchived
    )
}
}
