package be.evvaria.meridianbet.common.util

import java.util.Locale

/**
 * Turns ISO 3166-1 alpha-2 country codes into country names in the device language.
 */
object CountryCodeConverter {
    /** The country's name, or null when the code names no country. */
    @JvmStatic
    fun getCountryFromIso2(iso2: String): String? =
        Locale("", iso2).displayCountry.takeIf { it.isNotEmpty() && it != iso2 }
}
