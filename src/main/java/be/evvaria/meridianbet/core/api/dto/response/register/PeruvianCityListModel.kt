package be.evvaria.meridianbet.core.api.dto.response.register

/**
 * The cities offered on registration in Peru.
 */
class PeruvianCityListModel
