/*
 * Four episode orders, by publication date or by duration, each with a stored integer code.
 * fromCode turns a code back into an order and gives DATE_DESC for any unknown code. reorderWith
 * sorts a list in place with the comparator that matches the order.
 */
package ac.mdiq.podcini.storage.specs

import ac.mdiq.podcini.storage.model.Episode

enum class EpisodeSortOrder(val code: Int) {
    DATE_ASC(1),
    DATE_DESC(2),
    DURATION_ASC(3),
    DURATION_DESC(4);

    companion object {
        fun fromCode(code: Int): EpisodeSortOrder = entries.firstOrNull { it.code == code } ?: DATE_DESC

        /**
         * Sorts the list of episodes in place; the elements must be Episodes.
         */
        fun <T> reorderWith(list: MutableList<T>, order: EpisodeSortOrder) {
            val byDate = compareBy<Episode> { it.pubDate }
            val byDuration = compareBy<Episode> { it.duration }
            val c = when (order) {
                DATE_ASC -> byDate
                DATE_DESC -> byDate.reversed()
                DURATION_ASC -> byDuration
                DURATION_DESC -> byDuration.reversed()
            }
            // Each element is cast to Episode, so a list holding anything else throws
            // ClassCastException. The sort is stable, so episodes with equal dates or durations
            // keep their earlier relative order, reversed orders included.
            list.sortWith { a, b -> c.compare(a as Episode, b as Episode) }
        }
    }
}
