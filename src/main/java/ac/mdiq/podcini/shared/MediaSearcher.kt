package ac.mdiq.podcini.shared

/** A remote media searcher: its name and the address of the service it asks. */
class MediaSearcher(val name: String, val url: String)
