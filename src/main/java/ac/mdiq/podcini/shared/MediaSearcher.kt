package ac.mdiq.podcini.shared

/** A remote media searcher: its name and the address of the service it asks (or several, comma-separated). */
class MediaSearcher(val name: String, val url: String)
