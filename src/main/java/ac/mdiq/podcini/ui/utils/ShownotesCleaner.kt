package ac.mdiq.podcini.ui.utils

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.nodes.TextNode

/**
 * Cleans an episode's show notes: parses the HTML with ksoup and removes what can't be shown as
 * notes (scripts, styles, frames, embedded objects and images).
 */
class ShownotesCleaner {
    fun clean(html: String): Document {
        val doc = Ksoup.parse(html)
        doc.select(REMOVED).remove()
        return doc
    }

    /**
     * The text of a cleaned document, one line per paragraph, list item or line break.
     */
    fun textOf(doc: Document): String {
        for (e in doc.select(BLOCKS)) { e.before(TextNode(LINE)); e.after(TextNode(LINE)) }
        return doc.text().split(LINE).map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
    }

    companion object {
        private const val REMOVED = "script, style, iframe, object, embed, img"
        private const val BLOCKS = "br, p, li, div, tr, h1, h2, h3, h4, h5, h6"
        private const val LINE = "\u2028"
    }
}
