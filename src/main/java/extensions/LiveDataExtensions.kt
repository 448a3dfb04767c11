@file:Suppress("UNCHECKED_CAST")

package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.error.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult as FailedResult

/**
 * Observes a view model's value for as long as this owner lives. A failed result (a
 * [FailedResult], also inside a [LoadingResource]) goes to [onError] with its error; a success
 * gives [onSuccess] its data once loaded; any other value, null included, goes to [onSuccess] as
 * it is.
 */
fun <T> LifecycleOwner.observeData(
    liveData: LiveData<T>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult?) -> Unit = {},
) {
    liveData.observe(this) { value ->
        val result = (value as? LoadingResource)?.result ?: value
        when {
            result is FailedResult -> onError(result.error)
            result is SuccessState<*> -> if (!result.isLoading) onSuccess(result.data as T)
            else -> onSuccess(value)
        }
    }
}

/** Like [observeData], with [onLoading] for a success that is still loading (as [observe]). */
fun <T> LifecycleOwner.observeData(
    liveData: LiveData<T>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult?) -> Unit,
    onLoading: () -> Unit,
) = observe(liveData, onSuccess, onError, onLoading)

/**
 * Observes what a view model reports as it happens: like [observeData], except that null (no
 * event, or an event already handled and cleared, or a success without data) is skipped.
 */
inline fun <reified T : Any> LifecycleOwner.observeEvent(
    liveData: LiveData<out T?>,
    noinline onSuccess: (T) -> Unit,
    noinline onError: (ErrorResult?) -> Unit = {},
) {
    liveData.observe(this) { value ->
        if (value == null) return@observe
        val result = (value as? LoadingResource)?.result ?: value
        when {
            result is FailedResult -> onError(result.error)
            // An observer of the wrapper itself (a LiveData typed by it) takes it as it is.
            T::class != Any::class && value is T -> onSuccess(value)
            result is SuccessState<*> -> if (!result.isLoading) (result.data as T?)?.let(onSuccess)
            else -> onSuccess(value)
        }
    }
}

/**
 * Like [observeData], and also unwraps a [StateWrapper]: a failed result goes to [onError], a
 * success that is still loading to [onLoading], a loaded success's data and any other value (null
 * included) to [onSuccess].
 */
fun <T> LifecycleOwner.observe(
    liveData: LiveData<T>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult?) -> Unit = {},
    onLoading: () -> Unit = {},
) {
    liveData.observe(this) { value ->
        val result = (value as? LoadingResource)?.result ?: (value as? StateWrapper)?.state ?: value
        when {
            result is FailedResult -> onError(result.error)
            result is SuccessState<*> && result.isLoading -> onLoading()
            result is SuccessState<*> -> onSuccess(result.data as T)
            else -> onSuccess(value)
        }
    }
}

/** Passes every value of [liveData] to [onValue] as it is, for as long as this owner lives. */
fun <T> LifecycleOwner.observeValue(liveData: LiveData<T>, onValue: (T) -> Unit) {
    liveData.observe(this) { value -> onValue(value) }
}

/** Another name callers give [observeData]. */
fun <T> LifecycleOwner.observeResult(liveData: LiveData<T>, onSuccess: (T) -> Unit, onError: (ErrorResult?) -> Unit = {}) =
    observeData(liveData, onSuccess, onError)
