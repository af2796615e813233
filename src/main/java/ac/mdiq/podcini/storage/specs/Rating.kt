/*
 * Episode ratings; each code becomes a "rating_<code>" filter id compared with the rating field.
 */
package ac.mdiq.podcini.storage.specs

enum class Rating(val code: Int) {
    UNRATED(0),
    BAD(1),
    GOOD(2),
    FAVORITE(3),
}
