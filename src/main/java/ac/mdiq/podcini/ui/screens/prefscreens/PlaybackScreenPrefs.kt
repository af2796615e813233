package ac.mdiq.podcini.ui.screens.prefscreens

import ac.mdiq.podcini.storage.model.AppPrefs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The audio or video quality a preference holds; code is what AppPrefs stores (0 = default).
 */
enum class Qualities(val code: Int) {
    DEFAULT(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    companion object {
        fun fromCode(code: Int): Qualities = entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}

/** The AppPrefs the Playback page shows, as the State holds it now. */
fun playbackScreenAppPrefs(appPrefs: State<AppPrefs>): AppPrefs = appPrefs.value

/** The quality held by the audio-quality control's state. */
fun audioQualityOf(state: MutableState<*>): Qualities = state.value as Qualities

/** The quality held by the video-quality control's state. */
fun videoQualityOf(state: MutableState<*>): Qualities = state.value as Qualities
