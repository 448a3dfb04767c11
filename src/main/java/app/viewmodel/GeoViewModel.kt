package app.viewmodel

/**
 * The name the geocoding of a picked address (GeocodeLiveData) gives the registration view model,
 * which holds the address look-up and its result.
 */
typealias GeoViewModel = RegistrationViewModel
