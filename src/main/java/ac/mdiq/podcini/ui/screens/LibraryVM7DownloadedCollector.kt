/*
 * Turns a downloaded sort index into vm.downloadedQuery: 0 matches a set fileUrl, 1 a nil one, and
 * any other index sets an empty query.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.FlowCollector

internal class LibraryVM7DownloadedCollector(private val vm: LibraryVM) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        vm.downloadedQuery = when (value) {
            0 -> " fileUrl != nil "
            1 -> " fileUrl == nil "
            else -> ""
        }
    }
}
