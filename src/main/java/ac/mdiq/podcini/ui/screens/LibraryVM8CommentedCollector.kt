/*
 * Sets vm.commentedQuery from the commented sort index: 0 matches non-empty comments, 1 matches
 * empty ones, and other values set an empty query.
 */
package ac.mdiq.podcini.ui.screens

import kotlinx.coroutines.flow.FlowCollector

internal class LibraryVM8CommentedCollector(private val vm: LibraryVM) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        vm.commentedQuery = when (value) {
            0 -> " comment != '' "
            1 -> " comment == '' "
            else -> ""
        }
    }
}
