/*
 * Three ways of showing video, each with its own integer code.
 */
package ac.mdiq.podcini.storage.specs

enum class VideoMode(val code: Int) {
    WINDOW_VIEW(1),
    FULL_SCREEN_VIEW(2),
    AUDIO_ONLY(3),
}
