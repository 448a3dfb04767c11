/*
 * Checks the update's defaultPayin against a minimum and posts either an error or a Unit success
 * to maintenanceResult.
 */
package app.viewmodel

import app.error.MinimumPayinError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.common.util.convertToDouble
import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope

class ValidatePayinCoroutine(
    private val viewModel: AppSessionViewModel,
    private val updatedValues: HashMap<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val _result = viewModel.maintenanceResult
        val result = UpdateMyAccountValue(updatedValues)
        // When e_2.h is null the minimum falls back to 0.0.
        val minimumPayin = e_2.h?.minimumPayin ?: 0.0
        // The comparison is strict: with a minimum of 5.0, a defaultPayin of 5.0 passes and 4.99
        // fails; a missing entry reaches the conversion as the text "null".
        val value = if (convertToDouble(result.updatedValues["defaultPayin"].toString()) < minimumPayin)
            ErrorResult(MinimumPayinError(minimumPayin))
        else
            SuccessState(Unit)
        _result.postResult(value)
    }
}
