/*
 * Content-type function that ignores its argument and always returns null.
 */
package ac.mdiq.podcini.ui.screens

object FeedNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
