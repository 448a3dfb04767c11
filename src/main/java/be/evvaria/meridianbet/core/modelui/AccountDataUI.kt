package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel

/** The account's data found from the device's location: the geocoded address. */
data class AccountDataUI(val geoCodeUI: GeoCodeModel?)
