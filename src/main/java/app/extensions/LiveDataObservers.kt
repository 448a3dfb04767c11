package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.error.ErrorResult
import extensions.observeData

/*
 * The names the account sheets give extensions.observeData: a loaded success's data goes to
 * onSuccess, a failure's error to onError. observeUIState skips null: a state that was reset
 * (or a success with no data) shows nothing.
 */

fun <T> LifecycleOwner.observeUIState(liveData: LiveData<T>, onSuccess: (T) -> Unit, onError: (ErrorResult?) -> Unit = {}) =
    observeData(liveData, { if (it != null) onSuccess(it) }, onError)

fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, onSuccess: (T) -> Unit) = observeData(liveData, onSuccess)
