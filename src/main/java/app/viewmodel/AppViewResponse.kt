package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Values the view models post to their screens' LiveData.
 */
object AppViewResponse {

    /** Tells the screen to show its loader: a loading success without data. */
    val showLoader = LoadingResource(SuccessState(null, true))
}
