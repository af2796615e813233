// Stand-in for the device's audio and video engine, which can't be had under Robolectric: holds the
// media it was given (uri and mime type, video when the type is video/*), whether it plays and at what
// speed, and calls its listener after each change. It makes no sound and shows no picture.
package ac.mdiq.podcini.playback

class MediaEngine {
    var mediaUri: String? = null
        private set
    var mimeType: String? = null
        private set
    val hasVideo: Boolean
        get() = mimeType?.startsWith("video/") == true
    var playWhenReady: Boolean = false
        private set
    var speed: Float = 1f
        private set
    var listener: (() -> Unit)? = null

    /** Replaces the media; it waits paused until play(). */
    fun setMedia(uri: String?, mimeType: String?) {
        mediaUri = uri
        this.mimeType = mimeType
        playWhenReady = false
        listener?.invoke()
    }

    /** Without media there is nothing to play. */
    fun play() {
        playWhenReady = mediaUri != null
        listener?.invoke()
    }

    fun pause() {
        playWhenReady = false
        listener?.invoke()
    }

    fun setSpeed(speed: Float) {
        require(speed > 0f) { "speed must be positive: $speed" }
        this.speed = speed
        listener?.invoke()
    }

    /** Drops the media and returns to normal speed. */
    fun reset() {
        mediaUri = null
        mimeType = null
        playWhenReady = false
        speed = 1f
        listener?.invoke()
    }
}
