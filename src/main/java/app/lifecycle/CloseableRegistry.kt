package app.lifecycle

import kotlinx.coroutines.CoroutineScope

internal class CloseableRegistry {
    private val lock = Lock()

    /**
     * Contains AutoCloseables that are attached with String keys via putCloseable.
     */
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()

    /**
     * Contains AutoCloseables that are attached via addCloseable.
     */
    private val closeables = mutableSetOf<AutoCloseable>()

    /**
     * When set, closeables handed to this CloseableRegistry are closed immediately instead of being stored.
     */
    @Volatile
    private var isCleared = false

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        val job = CloseableCoroutineScope(viewModelScope.coroutineContext)
        // A later putCloseable under this same key closes this job and replaces it.
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", job)
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables += closeables
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        val job = CloseableCoroutineScope(viewModelScope.coroutineContext)
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", job)
        this.closeables += closeables
    }

    /**
     * Add a closeable to be closed when this ViewModel is cleared.
     *
     * If this is called after the registry is cleared, the specified [closeable] will be closed immediately.
     */
    fun addCloseable(closeable: AutoCloseable) {
        // A closeable handed in after clearing is closed at once and never stored.
        if (isCleared) {
            closeWithRuntimeException(closeable)
            return
        }
        synchronized(lock) { closeables += closeable }
    }

    /**
     * Add a closeable with a specific key. If a closeable was previously added with this key, it is closed
     * immediately.
     *
     * If this is called after the registry is cleared, the specified [closeable] will be closed immediately.
     *
     * @param key The key under which this closeable is stored.
     * @param closeable The closeable to be stored.
     */
    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (isCleared) {
            closeWithRuntimeException(closeable)
            return
        }
        // Only the map update is under the lock; the replaced closeable is closed outside it.
        val oldCloseable = synchronized(lock) { keyedCloseables.put(key, closeable) }
        // For a new key the previous value is null, so nothing is closed.
        closeWithRuntimeException(oldCloseable)
    }

    /**
     * Called when the ViewModel is cleared: closes every stored closeable, keyed ones included, and
     * marks the registry cleared, so closeables handed in later are closed at once.
     */
    fun clear() {
        if (isCleared) return
        isCleared = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) closeWithRuntimeException(closeable)
            for (closeable in closeables) closeWithRuntimeException(closeable)
            closeables.clear()
        }
    }

    companion object {
        private fun closeWithRuntimeException(
            closeable: AutoCloseable?
        ) {
            try {
                closeable?.close()
            } catch (exception: Exception) {
                // Any exception from close is rethrown wrapped in RuntimeException, so one failing
                // close ends the call.
                throw RuntimeException(exception)
            }
        }
    }
}
