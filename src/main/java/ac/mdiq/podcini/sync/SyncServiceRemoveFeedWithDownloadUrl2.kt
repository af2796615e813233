/*
 * Deletes the feed whose ID the reference holds; the element must be a Number.
 */
package ac.mdiq.podcini.sync

import ac.mdiq.podcini.storage.database.deleteFeed

import kotlin.jvm.internal.Ref

suspend fun removeFeedWithDownloadUrl2(feedID: Ref.ObjectRef<*>) {
    deleteFeed((feedID.element as Number).toLong())
}
