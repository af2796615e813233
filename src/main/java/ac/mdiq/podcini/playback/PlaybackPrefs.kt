package ac.mdiq.podcini.playback

/**
 * Set when a setting that playback depends on changes; the player resets its engine before the
 * next media and clears it.
 */
@Volatile
var forcePlaybackReset: Boolean = false
