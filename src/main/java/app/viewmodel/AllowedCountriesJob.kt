/*
 * Pairs each code in countryCodes.list with its country name, sorts the pairs by name and posts
 * them as a SuccessState to pinState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.common.util.CountryCodeConverter
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI

suspend fun loadAllowedCountries(viewModel: ApplicationViewModel) {
    val livedata = viewModel.pinState
    val result: MutableList<PaysafeAllowedCountriesUI> = mutableListOf()
    countryCodes.list.forEach {
        result.add(
            PaysafeAllowedCountriesUI(
                iso2CountryCode = it,
                countryName = CountryCodeConverter.getCountryFromIso2(it)?:""
            )
        )
    }
    // Codes with no known name get an empty name, which sorts first; sortedBy is stable, so equal
    // names keep their list order.
    val sorted = result.sortedBy {
        it.countryName
    }
    val response = SuccessState(sorted)
    response.postResult(livedata)
}
