package app.state

import androidx.compose.runtime.MutableState
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState

/*
 * The names some view models and screens give the result wrappers of core.wrapper: the same
 * classes, so values posted under one name are matched under the other.
 */

/** A [StateWrapper] posted to LiveData. */
typealias StateHolder = StateWrapper
typealias StateEvent = StateWrapper
typealias LoadingState = StateWrapper
typealias ResultEvent = StateWrapper

/** A [LoadingResource] posted to LiveData, as app.util.Clock.postResult posts results. */
typealias LoadingEvent = LoadingResource

/** A [SuccessState]; (null, true) is the interim loading state. */
typealias LoadingDetails<T> = SuccessState<T>
typealias LoadingStatus<T> = SuccessState<T>
typealias Success<T> = SuccessState<T>

/** A failed result. */
typealias Failure = ErrorResult

/** A switch's state in a composable: its value is the Boolean that a click flips. */
typealias ToggleState = MutableState<Any?>
