package be.evvaria.meridianbet.core.api.dto.response.limit

import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * The stored currency as a payment request sends it: its numeric and alphabetic codes and rate.
 */
fun CurrencyModel.mapToResponse(): CurrencyModel = CurrencyModel(numericCode, alphabeticCode, rate)
