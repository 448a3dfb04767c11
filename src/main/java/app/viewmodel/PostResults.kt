package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result

/*
 * Posting a use case's outcome to a view model's LiveData, wrapped in a LoadingResource as
 * app.util.Clock.postResult does. The callers pass the outcome untyped: it must be a Result, or the
 * cast throws ClassCastException. They call it in three shapes (postResult(result, liveData),
 * result.postResult(liveData) and liveData.postResult(result)) and under other names
 * (postResource, handleResult, postTo, post, service); all do the same. A switchMap result is a
 * MediatorLiveData, so it takes posts too. liveSetValue sets the value at once and must run on the
 * main thread.
 */

@Suppress("UNCHECKED_CAST")
private fun LiveData<*>.postLoading(result: Any?) {
    (this as MutableLiveData<Any?>).postValue(LoadingResource(result as Result<*>))
}

fun postResult(result: Any?, liveData: LiveData<*>) = liveData.postLoading(result)

@JvmName("postResultTo")
fun Any?.postResult(liveData: LiveData<*>) = liveData.postLoading(this)

fun LiveData<*>.postResult(result: Any?) = postLoading(result)

fun postResource(result: Any?, liveData: LiveData<*>) = liveData.postLoading(result)

fun handleResult(result: Any?, liveData: LiveData<*>) = liveData.postLoading(result)

@JvmName("handleResultTo")
fun Any?.handleResult(liveData: LiveData<*>) = liveData.postLoading(this)

fun Any?.postTo(liveData: LiveData<*>) = liveData.postLoading(this)

fun post(result: Any?, liveData: LiveData<*>) = liveData.postLoading(result)

@JvmName("postResultAs")
fun Any?.post(liveData: LiveData<*>) = liveData.postLoading(this)

fun service(result: Any?, liveData: LiveData<*>) = liveData.postLoading(result)

@Suppress("UNCHECKED_CAST")
fun liveSetValue(result: Any?, liveData: LiveData<*>) {
    (liveData as MutableLiveData<Any?>).value = LoadingResource(result as Result<*>)
}
