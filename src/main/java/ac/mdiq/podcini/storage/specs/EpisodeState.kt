/*
 * Episode play states; each code becomes a "state_<code>" filter id matched against playState.
 */
package ac.mdiq.podcini.storage.specs

enum class EpisodeState(val code: Int) {
    UNSPECIFIED(0),
    UNPLAYED(1),
    PLAYED(2),
}
