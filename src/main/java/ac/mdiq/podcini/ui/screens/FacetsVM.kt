package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Episode
import ac.mdiq.podcini.storage.specs.EpisodeFilter
import ac.mdiq.podcini.storage.specs.EpisodeSortOrder
import ac.mdiq.podcini.storage.specs.Rating
import ac.mdiq.podcini.ui.utils.SearchAlgo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The episode lists of the facets screen. A mode that keeps its own order (query's SORT) is not
 * re-sorted by the view model's sortOrder.
 */
enum class FacetsMode(val query: String, val args: List<Any?> = emptyList(), val keepsOrder: Boolean = false) {
    All("TRUEPREDICATE"),
    Downloaded("fileUrl != nil"),
    Commented("comment != ''"),
    Favorites("rating == $0", listOf(Rating.FAVORITE.code)),
    History("lastPlayedTime > $0 SORT(lastPlayedTime DESC)", listOf(0L), keepsOrder = true),
}

class FacetsVM(modeName: String) : ViewModel() {
    var mode by mutableStateOf(FacetsMode.entries.firstOrNull { it.name == modeName } ?: FacetsMode.All)
    var sortOrder by mutableStateOf(EpisodeSortOrder.DATE_DESC)
    val filter = mutableStateOf(EpisodeFilter())
    val searchAlgo = SearchAlgo()
    var searchText by mutableStateOf("")

    /**
     * The episodes of the mode narrowed by the filter and the search text, as lists: the plain list
     * and search results through their own flows.
     */
    fun buildFlow(): Flow<Any?> {
        val args = ArrayList<Any?>()
        val filterQuery = filterQuery(filter.value, args)
        var q = realm.query(Episode::class, mode.query, *mode.args.toTypedArray()).query(filterQuery, *args.toTypedArray())
        val text = searchText.trim()
        if (text.isNotEmpty()) q = q.query(searchAlgo.queryOf("$0"), text)
        val results: Flow<Any?> = q.asFlow()
        return when {
            mode.keepsOrder && text.isEmpty() -> FacetsVMBuildFlowInlinedMap5(results)
            mode.keepsOrder -> FacetsVMBuildFlowInlinedMap6(results)
            text.isEmpty() -> FacetsVMBuildFlowInlinedMap3(results, this)
            else -> FacetsVMBuildFlowInlinedMap4(results, this)
        }
    }

    /** The tags of all stored episodes, for the filter dialog. */
    fun tags(): List<String> = realm.query(Episode::class, "TRUEPREDICATE").find().flatMap { e -> e.tags.map { it.toString() } }.distinct().sorted()

    companion object {
        /**
         * The filter as a query whose values are appended to args: within a group the chosen ids
         * are alternatives, the groups and the tags must all match.
         */
        fun filterQuery(f: EpisodeFilter, args: MutableList<Any?>): String {
            fun arg(v: Any?): String { args += v; return "$" + (args.size - 1) }
            val parts = EpisodeFilter.EpisodesFilterGroup.entries.mapNotNull { g ->
                g.properties.map { it.filterId }.filter { it in f.propertySet }.map { id ->
                    when {
                        id.startsWith("state_") -> "playState == " + arg(id.substringAfter('_').toInt())
                        id.startsWith("rating_") -> "rating == " + arg(id.substringAfter('_').toInt())
                        id == "downloaded" -> "fileUrl != nil"
                        else -> "fileUrl == nil"
                    }
                }.takeIf { it.isNotEmpty() }
            } + listOfNotNull(f.tagSet.map { "tags CONTAINS " + arg(it) }.takeIf { it.isNotEmpty() })
            return if (parts.isEmpty()) "TRUEPREDICATE" else parts.joinToString(" AND ") { it.joinToString(" OR ", "(", ")") }
        }
    }
}
