package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel
import java.util.Date

/**
 * A player's data as an external identity provider returned it, used to prefill the
 * registration form; every field may be missing. [pep] tells whether the player is a politically
 * exposed person.
 */
data class FastRegistrationUserUI(
    val region: String?,
    val personalId: String?,
    val documentId: String?,
    val passportNumber: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val gender: String?,
    val birthday: Date?,
    val postalCode: String?,
    val country: String?,
    val phoneNumber: String?,
    val city: String?,
    val pep: Boolean?
) {
    /** The external provider account the user came from, set when the provider's data is read. */
    var externalAccountInfo: ExternalAccountInfoModel? = null
}
