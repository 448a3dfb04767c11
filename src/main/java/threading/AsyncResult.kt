package threading

import futures.AsyncResultHandle
import java.util.concurrent.CompletableFuture

/**
 * A result that a worker completes later; readers wait on it as on a future.
 */
class AsyncResult<T> : CompletableFuture<T>(), AsyncResultHandle<T> {

    override fun setResult(value: T) {
        complete(value)
    }

    override fun setException(error: Exception) {
        completeExceptionally(error)
    }
}
