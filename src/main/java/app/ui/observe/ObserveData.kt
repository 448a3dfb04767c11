package app.ui.observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import extensions.observeData as observeDataOf

/**
 * Observes a view model's value for as long as this owner lives; see extensions.observeData.
 */
fun <T> LifecycleOwner.observeData(liveData: LiveData<T>, onSuccess: (T) -> Unit) =
    observeDataOf(liveData, onSuccess)

/**
 * Like the two-argument form; a failed result calls [onFailure] instead of [onSuccess].
 */
fun <T> LifecycleOwner.observeData(liveData: LiveData<T>, onFailure: (Unit) -> Any?, onSuccess: (T) -> Unit) =
    observeDataOf(liveData, onSuccess) { onFailure(Unit) }
