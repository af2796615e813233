package ac.mdiq.podcini.storage.specs

/**
 * A set of selected filter ids (see EpisodesFilterGroup) and tags.
 */
class EpisodeFilter(val propertySet: Set<String> = emptySet(), val tagSet: Set<String> = emptySet()) {
    fun containsTag(tag: String): Boolean = tag in tagSet

    class FilterProperty(val filterId: String)

    /**
     * Filter ids that exclude each other form one group.
     */
    enum class EpisodesFilterGroup(val properties: List<FilterProperty>) {
        PLAY_STATE(EpisodeState.entries.map { FilterProperty("state_" + it.code) }),
        RATING(Rating.entries.map { FilterProperty("rating_" + it.code) }),
        DOWNLOADED(listOf(FilterProperty("downloaded"), FilterProperty("not_downloaded"))),
    }
}
