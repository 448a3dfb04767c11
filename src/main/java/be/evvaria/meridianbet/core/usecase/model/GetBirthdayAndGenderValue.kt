package be.evvaria.meridianbet.core.usecase.model

import java.util.Date

/**
 * Birthday (as yyyy-MM-dd and as a date) and gender read from a personal id.
 */
data class GetBirthdayAndGenderValue(
    val birthday: String,
    val date: Date,
    val gender: String
)
