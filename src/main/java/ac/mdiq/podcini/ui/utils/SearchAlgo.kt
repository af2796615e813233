package ac.mdiq.podcini.ui.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Which episode fields a text search looks in: titles, until setSearchByAll widens it to every
 * text field.
 */
class SearchAlgo {
    var fields: List<String> by mutableStateOf(listOf("title"))
        private set

    fun setSearchByAll() {
        fields = ALL_FIELDS
    }

    /**
     * A query part matching the text given as argument arg in any of the fields, ignoring case.
     */
    fun queryOf(arg: String): String = fields.joinToString(" OR ") { "$it CONTAINS[c] $arg" }

    companion object {
        val ALL_FIELDS = listOf("title", "description", "comment", "transcript")
    }
}
