package app.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/*
 * How the view models feed their LiveData. liveValue and secureLiveData post a value (a request
 * value or a result) to a LiveData and log the caller under tag and method; secureSource runs a
 * use case while its LiveData is observed and emits the outcome in a LoadingResource.
 */

/**
 * Posts [value] to this LiveData. A switchMap result is a MediatorLiveData, so it takes posts
 * too.
 */
@Suppress("UNCHECKED_CAST")
fun LiveData<*>.liveValue(tag: String, method: String, value: Any?) {
    Log.d(tag, method)
    (this as MutableLiveData<Any?>).postValue(value)
}

/**
 * Posts [value] to [target] after [delay] ms (none when null). The loader, mapper and test-user
 * arguments of the callers don't change what is posted.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun ViewModel.secureLiveData(
    tag: String,
    method: String,
    value: Any?,
    target: LiveData<*>,
    apiName: Int = 0,
    mapper: Any? = null,
    delay: Long? = null,
    testUser: Boolean = false
) {
    delay?.let { delay(it) }
    target.liveValue(tag, method, value)
}

/**
 * A LiveData that runs [request] each time it becomes active and emits its outcome in a
 * LoadingResource: the Result the request returns, a SuccessState around any other value, or an
 * ErrorResult when it throws. With [emit], the value of [initial] is emitted first.
 */
@Suppress("UnusedReceiverParameter")
fun ViewModel.secureSource(
    request: suspend () -> Any?,
    initial: () -> Any?,
    emit: Boolean = true
): LiveData<Any> = liveData(Dispatchers.IO) {
    if (emit) {
        initial()?.let { emit(it) }
    }
    val result: Result<*> = try {
        when (val value = request()) {
            is Result<*> -> value
            else -> SuccessState(value)
        }
    } catch (e: Exception) {
        ErrorResult(ExceptionError(e))
    }
    emit(LoadingResource(result))
}
