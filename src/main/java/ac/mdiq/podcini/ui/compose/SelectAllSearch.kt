/*
 * Switches the given SearchAlgo to search by all and returns setSearchByAll's result.
 */
package ac.mdiq.podcini.ui.compose

import ac.mdiq.podcini.ui.utils.SearchAlgo

suspend fun selectAllSearch(searchAlgo: SearchAlgo) = searchAlgo.setSearchByAll()
