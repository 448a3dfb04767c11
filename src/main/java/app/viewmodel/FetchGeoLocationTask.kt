/*
 * Waits out a debounce, then fetches place autocomplete predictions for the street and posts them
 * to nameState. On success it decides whether the street is acceptable and posts that status to
 * cityState. Whether the typed street must match a prediction depends on the configuration read
 * from com.bumptech.glide.e_2.h.
 */
package app.viewmodel

import app.error.StreetNotInAutocompleteListError
import be.evvaria.meridianbet.core.usecase.model.CheckIfStreetIsInAutocompleteListValue
import be.evvaria.meridianbet.core.usecase.model.GetGeoLocationValue
import kotlinx.coroutines.delay
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

internal suspend fun fetchGeoLocationTask(
    vm: RegistrationViewModel,
    street: String
) {
    // Debounce the input before querying the autocomplete
    delay(500)

    val geoLocationParams = GetGeoLocationValue(street, vm.lastId)

    val geoLocationResult = vm.nameValidator.fetchPlaceAutocomplete(geoLocationParams)

    postResult(geoLocationResult, vm.nameState)

    // Returns here on failure, so cityState changes only after a successful autocomplete.
    if (geoLocationResult !is SuccessState) {
        return
    }

    val checkParams = CheckIfStreetIsInAutocompleteListValue(
        street,
        geoLocationResult.data
    )

    val initialConfiguration = com.bumptech.glide.e_2.h

    // When only Google addresses are allowed, the street must match one of the predictions
    val cityValidationStatus = run validation@{
        // A null configuration or a false flag accepts any street.
        if (initialConfiguration?.allowAddressEntryOnlyFromGoogleResponse == true) {
            // The map is used only for its early return, so the first exact main_text match
            // succeeds. "Main St" matches only "Main St". A null list reaches the error.
            checkParams.list?.map { model ->
                if (model.structuredFormatting?.main_text == checkParams.input) {
                    return@validation SuccessState(Unit)
                }
            }
            ErrorResult(StreetNotInAutocompleteListError)
        } else SuccessState(Unit)
    }

    postResult(cityValidationStatus, vm.cityState)
}
