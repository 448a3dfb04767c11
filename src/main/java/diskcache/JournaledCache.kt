package diskcache

import java.io.Writer

/**
 * A disk cache that records its operations in a journal. Its cleanup trims it to its size and
 * rebuilds the journal when too many operations have piled up; journalWriter is null while the
 * cache is closed.
 */
abstract class JournaledCache {

    @JvmField
    var journalWriter: Writer? = null

    /**
     * The operations recorded since the journal was last rebuilt.
     */
    @JvmField
    var operationCount: Int = 0

    abstract fun trimToSize()

    abstract fun needsRebuild(): Boolean

    abstract fun rebuildJournal()
}
