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

    fun postResult(result: Result<*>, liveData: MutableLiveData<in LoadingResource>) {
        liveData.postValue(LoadingResource(result))
    }

    fun post(result: Result<*>, liveData: MutableLiveData<in LoadingResource>) = postResult(result, liveData)

    fun publish(result: Result<*>, liveData: MutableLiveData<in LoadingResource>) = postResult(result, liveData)

    fun handle(result: Result<*>, liveData: MutableLiveData<in LoadingResource>) = postResult(result, liveData)
}
