package app.util

import androidx.lifecycle.MutableLiveData
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The device clock, and the helper that posts a use case's [Result] to LiveData wrapped in a
 * [LoadingResource]. post, publish and handle are other names callers give postResult.
 */
object Clock {

    fun now(): Long = System.currentTimeMillis()

    fun nowMillis(): Long = now()

    // A view model's state LiveData typed by another holder takes the LoadingResource too, as
    // app.viewmodel's postResult posts it.
    @Suppress("UNCHECKED_CAST")
    fun postResult(result: Result<*>, liveData: MutableLiveData<*>) {
        (liveData as MutableLiveData<Any?>).postValue(LoadingResource(result))
    }

    fun post(result: Result<*>, liveData: MutableLiveData<*>) = postResult(result, liveData)

    fun publish(result: Result<*>, liveData: MutableLiveData<in LoadingResource>) = postResult(result, liveData)

    fun handle(result: Result<*>, liveData: MutableLiveData<in LoadingResource>) = postResult(result, liveData)
}
