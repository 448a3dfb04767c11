package result

import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * A successful result of a data source call, built with SuccessState's default-mask constructor
 * (data, defaults, isLoading).
 */
typealias Resource = SuccessState<Any?>
