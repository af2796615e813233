// Stand-in for the source provider (another program, bound as a Service, that answers sources.Provider) and for the
// remote media searchers (online services). Both read RSS documents only from file: URLs or loopback http addresses
// and compute feeds, episodes, media, captions and search hits from them.
package ac.mdiq.podcini.sources

import ac.mdiq.podcini.shared.CaptionSpec
import ac.mdiq.podcini.shared.EpisodeIPC
import ac.mdiq.podcini.shared.FeedIPC
import ac.mdiq.podcini.shared.HTTPAttribs
import ac.mdiq.podcini.shared.MediaSearcher
import ac.mdiq.podcini.shared.MediaSpecs
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Element
import java.net.URI
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

/** True for a file: URL or an http(s) URL of this machine. */
fun isLocalSource(url: String): Boolean {
    val u = runCatching { URI(url) }.getOrNull() ?: return false
    val host = u.host ?: ""
    return u.scheme == "file" || (u.scheme in setOf("http", "https") && (host == "localhost" || host.startsWith("127.") || host == "[::1]"))
}

private fun channels(url: String): List<Element> {
    require(isLocalSource(url)) { "Not a local or loopback address: $url" }
    return Ksoup.parseXml(URI(url).toURL().openStream().use { it.readBytes().decodeToString() }).getElementsByTag("channel").toList()
}

private fun Element.kids(tag: String) = children().filter { it.tagName() == tag }
private fun Element.kid(tag: String) = kids(tag).firstOrNull()

/** "HH:MM:SS", "MM:SS" or seconds, in milliseconds. */
private fun durationOf(s: String?) = s?.split(':')?.fold(0L) { a, p -> a * 60 + (p.trim().toLongOrNull() ?: 0L) }?.times(1000)?.toInt() ?: 0

private fun Element.episode(): EpisodeIPC {
    val enc = kid("enclosure")
    val date = kid("pubDate")?.text()?.let { runCatching { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() }.getOrNull() }
    return EpisodeIPC(kid("guid")?.text(), kid("title")?.text(), kid("description")?.text(), kid("link")?.text() ?: "",
        enc?.attr("url") ?: "", enc?.attr("type"), date ?: 0L, durationOf(kid("itunes:duration")?.text()), enc?.attr("length")?.toLongOrNull() ?: 0L)
}

/**
 * The provider: each call reads the document at its URL; items are then found again by their link (getMediaSpecs).
 * Members that nothing calls refuse.
 */
class LocalProvider : Provider.Stub() {
    private val items = ConcurrentHashMap<String, Element>()

    private fun read(url: String) = channels(url).onEach { c -> c.kids("item").forEach { i -> i.kid("link")?.text()?.let { items[it] = i } } }

    private fun notCalled(): Nothing = throw UnsupportedOperationException("Not called by the app")

    override fun httpAtribsFor(feedURL: String?): HTTPAttribs? = notCalled()

    override fun canHandleUrl(feedURL: String?): Int = if (feedURL != null && isLocalSource(feedURL)) 1 else 0

    override fun feedToUpdate(feedURL: String?): FeedIPC? = notCalled()

    override fun feedsTitlesAtUrl(feedURL: String?): List<String> = notCalled()

    override fun buildFeed(feedURL: String?, maxEpisodes: Int): FeedIPC? = read(feedURL!!).firstOrNull()?.let { c ->
        val next = c.kids("atom:link").firstOrNull { it.attr("rel") == "next" }?.attr("href") ?: ""
        FeedIPC(c.kid("title")?.text(), feedURL, c.kid("link")?.text(), next, c.kids("item").take(maxEpisodes).map { it.episode() })
    }

    /** The first enclosure whose type comes first in desired; with strict, none if no type is desired. */
    override fun getMediaSpecs(itemURL: String?, desired: List<String>?, strict: Boolean): MediaSpecs? {
        val specs = (items[itemURL] ?: return null).children().filter { it.tagName() == "enclosure" || it.tagName() == "media:content" }
            .map { MediaSpecs(it.attr("url"), it.attr("type"), it.attr(if (it.tagName() == "enclosure") "length" else "fileSize").toLongOrNull() ?: 0L) }
        return desired.orEmpty().firstNotNullOfOrNull { d -> specs.firstOrNull { it.mimeType == d } } ?: specs.firstOrNull().takeIf { !strict }
    }

    override fun getCaptionSpecs(itemURL: String?): List<CaptionSpec>? = notCalled()

    override fun buildEpisode(itemURL: String?): EpisodeIPC? = notCalled()

    override fun getEpisodeDescription(itemURL: String?): String? = notCalled()

    override fun getEpisodes(maxEpis: Int, lastPubTime: Long): List<EpisodeIPC> = notCalled()
}

private val provider by lazy { LocalProvider() }

/**
 * What binding the provider program named source gives in onServiceConnected: a binder of another process, with no
 * local interface, whose transactions reach the one stand-in provider.
 */
fun bindProvider(source: String): IBinder = object : Binder() {
    override fun queryLocalInterface(descriptor: String): IInterface? = null
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = provider.transact(code, data, reply, flags)
}

/** The remote searchers offered: none until one is added (its url: the addresses of RSS documents, comma-separated). */
val mediaSearchers = mutableListOf<MediaSearcher>()

/** The online services' setting: a system property holding the addresses of local feed documents, comma-separated. */
const val ONLINE_SERVICES_SETTING = "sources.online"
private const val ONLINE_SEARCHER = "Online"

/**
 * Starts the online services from their setting: offers one remote searcher over its documents in mediaSearchers, and
 * returns its addresses, the top chart, in order. Without the setting nothing is offered and the chart is empty.
 */
fun startOnlineServices(): List<String> {
    val urls = System.getProperty(ONLINE_SERVICES_SETTING).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    mediaSearchers.removeAll { it.name == ONLINE_SEARCHER }
    if (urls.isNotEmpty()) mediaSearchers += MediaSearcher(ONLINE_SEARCHER, urls.joinToString(","))
    return urls
}

/** Asks searcher's service for media matching query: the items of its documents whose title or description contains it, ignoring case. */
fun searchMedia(searcher: MediaSearcher, query: String, max: Int): List<EpisodeIPC> =
    searcher.url.split(',').flatMap { channels(it) }.flatMap { it.kids("item") }.map { it.episode() }
        .filter { e -> listOf(e.title, e.description).any { it?.contains(query, ignoreCase = true) == true } }.take(max)
