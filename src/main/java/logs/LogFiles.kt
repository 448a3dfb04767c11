package logs

import evdenor.TraceFileFilter
import java.io.FilenameFilter

/**
 * The push SDK's saved log files: [storage] picks them out of the files directory by their
 * ".piotrace" suffix.
 */
object LogFiles {
    @JvmField
    val storage: FilenameFilter = TraceFileFilter()
}
