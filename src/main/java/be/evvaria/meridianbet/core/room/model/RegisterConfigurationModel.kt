package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The registration rules the server sends (registration_configuration): allowed countries,
 * activation methods, legal age, forbidden e-mail domains and the checks for personal id, passport
 * and alien card numbers.
 */
@Entity(tableName = "registration_configuration")
data class RegisterConfigurationModel(
    val allowedCountries: List<AllowedCountriesModel>?,
    val availableAccountActivationMethod: List<String>,
    val legalAge: Int?,
    val forbiddenEmailDomains: List<String>?,
    val personalIdRule: String?,
    val personalIdRegex: String?,
    val passportNumberRegex: String?,
    val alienRegistrationCardNumberRegex: String?
) {
    /** The table keeps one row: each save replaces it. */
    @PrimaryKey
    var id: Int = 1
}
