/*
 * A closeable coroutine scope; closing it cancels the context's Job, or does nothing if there is
 * none.
 */
package app.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    AutoCloseable,
    CoroutineScope {

    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}
