package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Observes [liveData] while this owner is active and passes the data of each success to
 * [success]; loading states and errors are skipped.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LifecycleOwner.observeSuccess(liveData: LiveData<LoadingResource>, success: (T) -> Unit) {
    liveData.observe(this) { resource ->
        val result = resource.result
        if (result is SuccessState<*> && !result.isLoading) success(result.data as T)
    }
}

/**
 * Observes [liveData] while this owner is active: the data of each success goes to [success] and
 * the error of each failure to [appError]; loading states are skipped.
 */
fun LifecycleOwner.observeWithError(
    liveData: LiveData<LoadingResource>,
    success: (Any?) -> Unit,
    appError: (app.error.ErrorResult?) -> Unit
) {
    liveData.observe(this) { resource ->
        when (val result = resource.result) {
            is ErrorResult -> appError(result.error)
            is SuccessState<*> -> if (!result.isLoading) success(result.data)
        }
    }
}
