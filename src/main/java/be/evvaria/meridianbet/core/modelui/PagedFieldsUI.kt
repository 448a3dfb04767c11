package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * One page of the registration form: its fields and the countries, cities and currencies they
 * offer; the last page shows the register button.
 */
data class PagedFieldsUI(
    val fields: List<DefaultEditTextUI>,
    val allowedCountries: List<AllowedCountriesModel>,
    val allowedCities: List<String>,
    val availableCurrencies: List<CurrencyModel>,
    val isLastPage: Boolean
)
