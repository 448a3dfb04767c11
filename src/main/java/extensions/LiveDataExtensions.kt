package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.error.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult as FailedResult

/**
 * Observes a view model's state for as long as this owner lives: the data of each success goes to
 * [onSuccess] (null data included), the error of each failure to [onError].
 */
fun <T> LifecycleOwner.observeData(
    liveData: LiveData<out Result<T>>,
    onSuccess: (T?) -> Unit,
    onError: (ErrorResult?) -> Unit = {},
) {
    liveData.observe(this) { result ->
        when (result) {
            is SuccessState -> onSuccess(result.data)
            is FailedResult -> onError(result.error)
            else -> {}
        }
    }
}

/**
 * Observes what a view model reports as it happens: a success that carries data goes to
 * [onSuccess]; a success without data (a cleared event) is skipped; the error of a failure goes to
 * [onError].
 */
fun <T> LifecycleOwner.observeEvent(
    liveData: LiveData<out Result<T>>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult?) -> Unit = {},
) {
    liveData.observe(this) { result ->
        when (result) {
            is SuccessState -> result.data?.let(onSuccess)
            is FailedResult -> onError(result.error)
            else -> {}
        }
    }
}
