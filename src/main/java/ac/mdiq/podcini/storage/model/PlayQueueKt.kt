/*
 * Defines sentinel queue ids and builds a fresh PlayQueue carrying the temporary id -1.
 */
@file:JvmName("PlayQueueKt")

package ac.mdiq.podcini.storage.model

private const val TAG = "PlayQueue"

const val TMP_QUEUE_ID: Long = -1L
const val VIRTUAL_QUEUE_ID: Long = 100000L

fun tmpQueue(): PlayQueue {
    val q = PlayQueue()
    q.id = TMP_QUEUE_ID
    return q
}
