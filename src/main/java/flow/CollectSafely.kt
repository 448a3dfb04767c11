package flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Collects [source] while this owner lives: every value goes to [onSuccess]; a failure (an
 * exception thrown by the flow) goes to [onError] and ends the collection.
 */
fun <T> LifecycleOwner.collectSafely(source: Flow<T>, onSuccess: (T) -> Unit, onError: () -> Any? = {}) {
    lifecycleScope.launch {
        source.catch { onError() }.collect { onSuccess(it) }
    }
}

/** The same for [onFailure] taking the failure as Unit, given before [onSuccess]. */
fun <T> LifecycleOwner.collectSafely(source: Flow<T>, onFailure: (Unit) -> Any?, onSuccess: (T) -> Unit) =
    collectSafely(source, onSuccess, onError = { onFailure(Unit) })

/**
 * Observes [source] while this owner lives: a failed result (an [ErrorResult], also inside a
 * [LoadingResource] or [StateWrapper]) goes to [onError], any other value to [onSuccess].
 */
fun <T> LifecycleOwner.collectSafely(source: LiveData<T>, onSuccess: (T) -> Unit, onError: () -> Any? = {}) {
    source.observe(this) { value ->
        val result = (value as? LoadingResource)?.result ?: (value as? StateWrapper)?.state ?: value
        if (result is ErrorResult) onError() else onSuccess(value)
    }
}

/** The same for [onFailure] taking the failure as Unit, given before [onSuccess]. */
fun <T> LifecycleOwner.collectSafely(source: LiveData<T>, onFailure: (Unit) -> Any?, onSuccess: (T) -> Unit) =
    collectSafely(source, onSuccess, onError = { onFailure(Unit) })
