package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow

import java.util.Date

/**
 * Personal id (JMBG) row to validate, with the passport number and country from the same form and
 * the birthday to check it against. The personal-id check reads item, jmbg and birthDay only.
 */
data class ValidJmbgValue(
    val item: RegistrationFilledRow,
    val jmbg: String,
    val passportNumber: String?,
    val country: String?,
    val birthDay: Date?,
    val isPassportSelected: Boolean
)
