/*
 * Holds an episode's feed link, media metadata, playback progress, user annotations and rating as
 * one flat record that kotlinx.serialization can encode. It refers to its feed only by id and
 * stores enum values only as their integer codes.
 */
package ac.mdiq.podcini.storage.model

import ac.mdiq.podcini.storage.specs.EpisodeState
import ac.mdiq.podcini.storage.specs.Rating
import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so decoding input that omits a field yields that default;
 * for example, a missing playState becomes EpisodeState.UNSPECIFIED.code.
 */
@Serializable
data class EpisodeDTO(
    val id: Long,

    val feedId: Long? = null,

    val downloadUrl: String? = null,
    val mimeType: String? = "",
    val title: String? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val link: String? = null,

    val pubDate: Long = 0,
    val imageUrl: String? = null,
    val duration: Int = 0,

    val position: Int = 0,
    val playedDuration: Int = 0,
    val timeSpent: Long = 0,
    val playbackCompletionTime: Long = 0,
    val viewCount: Int = 0,
    val playState: Int = EpisodeState.UNSPECIFIED.code,
    val playStateSetTime: Long = 0,
    val isAutoDownloadEnabled: Boolean = true,

    val tags: Set<String> = emptySet(),
    val marks: Set<Long> = emptySet(),
    val clips: Set<String> = emptySet(),
    val todos: List<TodoDTO> = emptyList(),

    val rating: Int = Rating.UNRATED.code,
    val ratingTime: Long = 0,
    val comment: String = "",
    val commentTime: Long = 0,
    val lastPlayedTime: Long = 0,
    val repeatTime: Long = 0,
)
