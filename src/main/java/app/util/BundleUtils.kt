package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Helpers the screens use to follow their view models' result streams.
 */
object BundleUtils {

    /**
     * Follows [results] while [owner] is alive: the data of each success goes to [onSuccess] and
     * the error of each failure to [onError]. The stream holds LoadingResources, StateWrappers or
     * bare Results.
     */
    @JvmStatic
    fun observe(
        owner: LifecycleOwner,
        results: LiveData<*>,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit,
    ) {
        results.observe(owner) { value ->
            when (val state = if (value is StateWrapper) value.state else if (value is LoadingResource) value.result else value) {
                is SuccessState<*> -> onSuccess(state.data)
                is ErrorState -> onError(state.error)
            }
        }
    }

    /**
     * Like [observe], for streams of LoadingResources (or StateWrappers or bare Results):
     * [onAlwaysAction] runs first on every emission, then the data of a success goes to
     * [onSuccess] and the error of a failure to [onError].
     */
    @JvmStatic
    fun <T> observeResource(
        obj: LifecycleOwner,
        liveData: LiveData<*>,
        onSuccess: (T?) -> Unit,
        onError: (app.error.ErrorResult?) -> Unit,
        onAlwaysAction: () -> Unit = {},
    ) {
        liveData.observe(obj) { value ->
            onAlwaysAction()
            val state = when (value) {
                is LoadingResource -> value.result
                is StateWrapper -> value.state
                else -> value
            }
            @Suppress("UNCHECKED_CAST")
            when (state) {
                is SuccessState<*> -> onSuccess(state.data as T?)
                is ErrorState -> onError(state.error)
            }
        }
    }
}
