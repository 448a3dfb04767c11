/*
 * Requests the Peruvian city list through the registration API and hands the result, with
 * genderState, to service.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.response.register.PeruvianCityListModel
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import be.evvaria.meridianbet.core.wrapper.SuccessState

class PeruvianCityListLambda constructor(private val repository: RegistrationViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val _genderState = repository.genderState
        val it = repository.submitUseCase


        // The API call is made only when e_2.h and its peruvianCityListUrl are both non-null;
        // otherwise service receives a SuccessState around a default-constructed
        // PeruvianCityListModel.
        service(
            e_2.h?.peruvianCityListUrl?.let { peruvianCityListUrl ->
                it.registrationRepository.api.getPeruvianCityList(
                    peruvianCityListUrl
                )
            } ?: run {
                SuccessState(PeruvianCityListModel(), 2, false)
            }, _genderState)
    }
}
