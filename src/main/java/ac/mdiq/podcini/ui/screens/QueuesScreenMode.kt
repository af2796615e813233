package ac.mdiq.podcini.ui.screens

/**
 * What the queues screen lists: the queue's episodes or the episodes in its bin.
 */
enum class QueuesScreenMode { Queue, Bin }
