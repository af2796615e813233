package ac.mdiq.podcini.ui.screens

// Pairs the screen mode with the selected queue id.
class QueueEntriesModeCombiner {
    /**
     * Its suspend two-argument shape matches a combine transform; it only builds the pair.
     */
    suspend operator fun invoke(p1: QueuesScreenMode, p2: Long): Pair<QueuesScreenMode, Long> = Pair(p1, p2)
}
