// Stand-in for Android's Compose host (androidx.activity.compose.setContent, not served): composes the
// content with desktop Compose offscreen and shows each frame as a bitmap in the activity's window;
// touches on the view are passed on to the composition as touch pointer events, so that a drag scrolls.
package androidx.activity.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import org.jetbrains.skia.EncodedImageFormat

/**
 * The view that shows the composition. png holds the last frame drawn.
 */
@SuppressLint("ViewConstructor")
class ComposeFrameView(activity: Activity, content: @Composable () -> Unit) : ImageView(activity) {
    private val metrics = activity.resources.displayMetrics
    internal val scene = ImageComposeScene(metrics.widthPixels, metrics.heightPixels, Density(metrics.density)) {
        CompositionLocalProvider(LocalContext provides activity) { content() }
    }
    private val handler = Handler(Looper.getMainLooper())
    var png: ByteArray = ByteArray(0)
        private set

    /** Draws a frame and shows it. */
    fun render() {
        val image = scene.render(System.nanoTime())
        png = image.encodeToData(EncodedImageFormat.PNG)!!.bytes
        setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.size))
    }

    // Work that a frame starts (effects, flows collected as state) lands after that frame: a few
    // more frames are drawn after each change so that it shows.
    private var extraFrames = 0

    private val frameLoop = object : Runnable {
        override fun run() {
            // Android's Compose runtime sends these by itself: changes made outside a touch mark the scene.
            Snapshot.sendApplyNotifications()
            if (scene.hasInvalidations()) extraFrames = 3
            if (extraFrames > 0) { extraFrames--; render() }
            handler.postDelayed(this, 16)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        render()
        handler.postDelayed(frameLoop, 16)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(frameLoop)
        super.onDetachedFromWindow()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventType = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_UP -> PointerEventType.Release
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            else -> return false
        }
        scene.sendPointerEvent(eventType, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        render()
        return true
    }
}

fun Activity.setContent(content: @Composable () -> Unit) {
    setContentView(ComposeFrameView(this, content))
}
