// Stand-in for Android's Compose host (androidx.activity.compose.setContent, not served): composes the
// content with desktop Compose offscreen and shows each frame as a bitmap in the activity's window;
// touches on the view are passed on to the composition as touch pointer events, so that a drag scrolls,
// and keys as the desktop's key events, so that a focused text field takes what is typed. As Android's host
// in touch mode, a press focuses nothing: only a text field takes focus, when it is tapped, and keeps it.
package androidx.activity.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import org.jetbrains.skia.EncodedImageFormat
import java.awt.event.KeyEvent as AwtKeyEvent

/**
 * The view that shows the composition. png holds the last frame drawn.
 */
@SuppressLint("ViewConstructor")
class ComposeFrameView(activity: Activity, content: @Composable () -> Unit) : ImageView(activity) {
    private val metrics = activity.resources.displayMetrics
    // desktop Compose focuses a clickable on press; while a press is passed on, focus may not enter the content
    private var pressing = false
    private lateinit var focusManager: FocusManager
    internal val scene = ImageComposeScene(metrics.widthPixels, metrics.heightPixels, Density(metrics.density)) {
        CompositionLocalProvider(LocalContext provides activity) {
            focusManager = LocalFocusManager.current
            Box(Modifier.focusProperties { onEnter = { if (pressing) cancelFocusChange() } }.focusGroup()) { content() }
        }
    }
    private val handler = Handler(Looper.getMainLooper())
    var png: ByteArray = ByteArray(0)
        private set

    init { isFocusableInTouchMode = true }

    /** Draws a frame and shows it. */
    fun render() {
        val image = scene.render(System.nanoTime())
        png = image.encodeToData(EncodedImageFormat.PNG)!!.bytes
        setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.size))
    }

    // Work that a frame starts (effects, flows collected as state) lands after that frame: a few
    // more frames are drawn after each change so that it shows.
    private var extraFrames = 0

    /** Whether the scene has changed; Android's Compose runtime sends these notifications by itself, so changes made outside a touch mark the scene. */
    private fun changed(): Boolean {
        Snapshot.sendApplyNotifications()
        return scene.hasInvalidations()
    }

    private val frameLoop = object : Runnable {
        override fun run() {
            if (changed()) extraFrames = 3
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
        // as Android's host lays out before it dispatches a touch, changes made since the last frame are drawn first
        if (changed()) render()
        pressing = eventType == PointerEventType.Press
        // a focused text field gives its focus up for the press and takes it back after
        val field = if (pressing) focusedTextField()?.also { focusManager.clearFocus() } else null
        scene.sendPointerEvent(eventType, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        pressing = false
        field?.config?.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        render()
        return true
    }

    private fun focusedTextField(): SemanticsNode? = scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = false) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsProperties.EditableText in it.config }

    /** A key pressed is passed on as pressed and, when it gives a character, typed; a key let go as released. */
    @OptIn(InternalComposeUiApi::class)
    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
        val awtCode = when (event.keyCode) {
            android.view.KeyEvent.KEYCODE_DEL -> AwtKeyEvent.VK_BACK_SPACE
            android.view.KeyEvent.KEYCODE_ENTER -> AwtKeyEvent.VK_ENTER
            else -> AwtKeyEvent.VK_UNDEFINED
        }
        val char = event.unicodeChar.takeIf { it != 0 }?.toChar() ?: AwtKeyEvent.CHAR_UNDEFINED
        fun send(id: Int, type: KeyEventType, code: Int) =
            scene.sendKeyEvent(KeyEvent(Key(code), type, char.code, nativeEvent = AwtKeyEvent(keySource, id, event.eventTime, 0, code, char)))
        val taken = when (event.action) {
            android.view.KeyEvent.ACTION_DOWN -> send(AwtKeyEvent.KEY_PRESSED, KeyEventType.KeyDown, awtCode) or
                (char != AwtKeyEvent.CHAR_UNDEFINED && send(AwtKeyEvent.KEY_TYPED, KeyEventType.Unknown, AwtKeyEvent.VK_UNDEFINED))
            android.view.KeyEvent.ACTION_UP -> send(AwtKeyEvent.KEY_RELEASED, KeyEventType.KeyUp, awtCode)
            else -> false
        }
        render()
        return taken || super.dispatchKeyEvent(event)
    }

    private val keySource = object : java.awt.Component() {}
}

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    setContentView(ComposeFrameView(this, content))
}
