/*
 * Runs MainActivity under Robolectric and drives its Compose screen through real touch and key
 * events. start builds and sets up the activity and pulls out its ComposeFrameView. shown walks
 * the semantics trees to map visible texts to their centres, and tap and swipe dispatch
 * MotionEvents at those points, after which frames advances the main looper. Tests check
 * navigation on the global backStack and compare the view's png bytes between screens. At their
 * end they navigate back, and the search test also restores the property and search string it
 * changed.
 */
package ac.mdiq.podcini.ui

import ac.mdiq.podcini.sources.ONLINE_SERVICES_SETTING
import ac.mdiq.podcini.storage.database.deleteFeed
import ac.mdiq.podcini.storage.database.realm
import ac.mdiq.podcini.storage.model.Feed
import ac.mdiq.podcini.storage.model.PAFeed
import ac.mdiq.podcini.ui.screens.Library
import ac.mdiq.podcini.ui.screens.Settings
import ac.mdiq.podcini.ui.screens.backStack
import ac.mdiq.podcini.ui.screens.curSearchString
import ac.mdiq.podcini.ui.screens.navBack
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.compose.ComposeFrameView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the launcher activity in Robolectric and writes what its screen shows to target/start.png
 * (the README's start command runs this test alone); the other tests drive it by touches.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * nanoTime makes the suffix differ between instances, so texts waited for belong to feeds
     * written by this instance.
     */
    private val tag = "zs${System.nanoTime()}"

    /**
     * Advances the main looper's clock by 200 ms and runs the main-thread tasks due in that time,
     * letting the screen recompose after an input.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun start(intent: Intent? = null): ComposeFrameView {
        // Given an intent, the activity starts as if opened by it.
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        // The content view's first child must be a ComposeFrameView; the cast throws otherwise.
        return controller.setup().get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeFrameView
    }

    @Test
    fun startsOnLibraryAndGoesBack() {
        val view = start()
        assertEquals(Library, backStack.last())
        assertTrue(view.png.isNotEmpty())
        // Written after setup, so target/start.png shows the first screen.
        File("target/start.png").writeBytes(view.png)
        val start = view.png
        view.tap("Queues")
        // A tap on Queues must change the rendered image.
        assertFalse(start.contentEquals(view.png))
        (view.context as MainActivity).onBackPressed()
        frames()
        assertEquals(listOf(Library), backStack.toList())
        assertArrayEquals(start, view.png)
        // a finger's drag to the left along the root bar brings its last route to the right edge
        repeat(4) { view.swipe(300f, 30f, 24f) }
        // Equal start and end x make this a tap, at x=300 on the scrolled bar, which must open
        // Settings.
        view.swipe(300f, 300f, 24f)
        assertEquals(Settings, backStack.last())
        // Pops Settings off the global back stack.
        navBack()
    }

    @Test
    fun aFeedViewedFromAnotherProgramOpensAndSubscribes() {
        // The feed file's file: URI is opened as if another program had passed it on.
        val url = rss("Shared")
        val view = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // The title read from the file is shown before Confirm subscribes.
        view.waitFor("Shared $tag")
        view.tap("Confirm")
        view.waitFor("Open feed")
        // The feed is stored with the file URI as its downloadUrl.
        val feed = realm.query(Feed::class, "downloadUrl == $0", url).first().find()!!
        assertEquals("Shared $tag", feed.title)
        runBlocking { deleteFeed(feed.id) }
        // navBack is called until it returns false.
        while (navBack()) Unit
    }

    @Test
    fun onlineServicesOfferTheirFeedsInTheTopChartAndSearch() {
        val urls = listOf(rss("First"), rss("Second"))
        // The setting is a system property holding a comma-separated list of feed URLs; the
        // earlier value is kept to restore it at the end.
        val given = System.getProperty(ONLINE_SERVICES_SETTING)
        System.setProperty(ONLINE_SERVICES_SETTING, urls.joinToString(","))
        // Every stored PAFeed is deleted before the activity starts, so none left from an earlier
        // run is listed.
        realm.writeBlocking { query(PAFeed::class, "TRUEPREDICATE").find().forEach { delete(it) } }
        val view = start()
        view.tap("TopChart")
        // Keys of shown come in walk order, so keeping only the two urls must give them in the
        // order they were set.
        assertEquals(urls, view.shown().keys.filter { it in urls })
        view.tap("Search")
        // typed into the search field as a keyboard would
        view.tap("Case insensitive")
        // The virtual keyboard map turns each character into key events, which go to the activity
        // as typed input would.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Item of Second $tag".toCharArray()).forEach { (view.context as MainActivity).dispatchKeyEvent(it) }
        // The lowercase "search" is a different node from the "Search" route tapped above; shown
        // matches texts exactly.
        view.tap("search")
        // Only the second feed's item title is typed, so finding it shows the search covers feeds
        // from the online services.
        view.waitFor("Item of Second $tag")
        // Restores the property, or clears it if it was unset, and empties the global search
        // string.
        if (given == null) System.clearProperty(ONLINE_SERVICES_SETTING) else System.setProperty(ONLINE_SERVICES_SETTING, given)
        curSearchString = ""
        while (navBack()) Unit
    }

    /** An RSS file titled "<title> <tag>" with one item titled "Item of <title> <tag>". */
    private fun rss(title: String): String = File.createTempFile("feed", ".xml").apply {
        deleteOnExit()
        // The link carries title and tag, so each item's address differs.
        writeText("<rss><channel><title>$title $tag</title><item><title>Item of $title $tag</title><link>http://127.0.0.1/$title/$tag</link></item></channel></rss>")
    }.toURI().toString()

    /** The texts (or, where a node has none, its description) on the screen, each at its centre. */
    private fun ComposeFrameView.shown(): Map<String, Offset> {
        // A linked map keeps walk order, and putIfAbsent keeps the first node met when a text
        // repeats.
        val out = linkedMapOf<String, Offset>()
        fun walk(n: SemanticsNode) {
            // Text parts are joined with ", ", and a node without text falls back to its content
            // description.
            val c = n.boundsInRoot.center
            (n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString())?.let { t ->
                if (n.size.width > 0 && c.x in 0f..width.toFloat() && c.y in 0f..height.toFloat()) out.putIfAbsent(t, c)
            }
            n.children.forEach(::walk)
        }
        // Walks each semantics owner from its unmerged root, so texts inside merged parents are
        // still found on their own.
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    private fun ComposeFrameView.waitFor(text: String) {
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, advancing frames and sleeping 20 ms between checks, and fails with
        // the text in the message when time runs out.
        while (text !in shown()) { assertTrue("$text not shown", System.currentTimeMillis() < end); frames(); Thread.sleep(20) }
    }

    /**
     * A tap is a swipe with equal x0 and x1; getValue throws if the text isn't shown.
     */
    private fun ComposeFrameView.tap(text: String) = shown().getValue(text).let { swipe(it.x, it.x, it.y) }

    /** Down at x0, two moves, up at x1, along y. */
    private fun ComposeFrameView.swipe(x0: Float, x1: Float, y: Float) {
        // All four events share this down time, and each event is 50 ms after the one before.
        val down = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // x moves in thirds: with d = x1 - x0 the four events sit at x0, x0 + d/3, x0 + 2d/3
            // and x1, so 300 to 30 gives 300, 210, 120, 30.
            dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50L, action, x0 + (x1 - x0) * i / 3, y, 0))
        }
        // Lets the screen react before the next lookup.
        frames()
    }
}
