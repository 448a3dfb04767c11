package be.evvaria.meridianbet.core.api.dto.response.geolocation

import com.google.gson.annotations.SerializedName

/** The geocoding service's answer: its status and the addresses found. */
data class GeoCodeResponse(val status: String?, val results: List<GeoCodeResult>?)

/** One address found, as its parts; [toGeoCodeModel] gives the address the forms fill in. */
data class GeoCodeResult(
    @SerializedName("formatted_address") val formattedAddress: String?,
    @SerializedName("address_components") val addressComponents: List<AddressComponent>?
) {
    private fun part(type: String) = addressComponents?.firstOrNull { type in it.types.orEmpty() }?.longName

    /** The street and number, city (locality), region (first-level area) and postal code. */
    fun toGeoCodeModel(): GeoCodeModel {
        val street = listOfNotNull(part("route"), part("street_number")).joinToString(" ")
        return GeoCodeModel(street.ifEmpty { formattedAddress }, part("locality"), part("administrative_area_level_1"), part("postal_code"))
    }
}

/** A part of an address with its types (route, street_number, locality, postal_code, ...). */
data class AddressComponent(@SerializedName("long_name") val longName: String?, val types: List<String>?)
