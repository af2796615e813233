/*
 * Checks the Provider service end to end under Robolectric. A temporary RSS file is read through
 * the bound provider's Proxy, and the feed it builds and the media specs it picks are compared
 * with the file's contents.
 */
package ac.mdiq.podcini.sources

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProviderTest {
    @Test
    fun callsCrossProxyAndStubIntact() {
        // The file URI serves as the feed URL, so no network is used.
        val url = File.createTempFile("feed", ".xml").apply {
            deleteOnExit()
            writeText("""<rss><channel><title>T</title><item><title>E1</title><link>http://localhost/e1</link><itunes:duration>2:00</itunes:duration>
                <enclosure url="http://localhost/a.mp3" type="audio/mpeg" length="7"/><media:content url="http://localhost/v.mp4" type="video/mp4"/></item>
                <item><title>E2</title><link>http://localhost/e2</link></item></channel></rss>""")
        }.toURI().toString()
        // the provider is bound as another program's service: asInterface gives the Proxy
        val p = Provider.Stub.asInterface(bindProvider(""))
        assertFalse(p is Provider.Stub)
        val feed = p.buildFeed(url, 1)
        assertEquals("T", feed.title)
        assertEquals(listOf("E1"), feed.episodes.map { it.title })
        // The duration 2:00 is 120 seconds, returned as 120,000 ms.
        assertEquals(120_000, feed.episodes[0].duration)
        assertEquals("http://localhost/v.mp4", p.getMediaSpecs("http://localhost/e1", listOf("video/mp4", "audio/mpeg"), true).url)
        assertNull(p.getMediaSpecs("http://localhost/e1", listOf("video/webm"), true))
        // With false, an unmatched type list still yields specs, sized by the enclosure's length
        // of 7.
        assertEquals(7L, p.getMediaSpecs("http://localhost/e1", listOf("video/webm"), false).size)
    }
}
