package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.AccountBalancesModel
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel

/**
 * The logged-in player's account as the screens show it: personal data, newsletter choices,
 * balances and the flags of the verification button. The profile form asks [isVisible] and
 * [isEditable] per field id ("CITY", "EMAIL", ...); the empty default account shows and locks
 * every field.
 */
data class MyAccountUI(
    val accountId: Long = 0,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "",
    val country: String = "",
    val city: String = "",
    val postalCode: String = "",
    val street: String = "",
    val gender: String? = null,
    val birthdate: String = "",
    val personalId: String? = null,
    val passportNumber: String = "",
    val notificationLanguage: String = "",
    val newsletterEmail: Boolean = false,
    val newsletterSms: Boolean = false,
    val newsletterPush: Boolean = false,
    val defaultPayin: Double = 0.0,
    val balances: AccountBalancesModel? = null,
    val isBalanceHidden: Boolean = false,
    val externalAccountInfo: ExternalAccountInfoModel? = null,
    val isDisabledVerifiedBlinkingButton: Boolean = false,
    val isVisibleVerifiedBlinkingButton: Boolean = false,
    val isVisibleVerifiedProfileCircle: Boolean = false,
    val hiddenFields: List<String> = emptyList(),
    val editableFields: List<String> = emptyList()
) {
    fun isVisible(fieldId: String): Boolean = fieldId !in hiddenFields

    fun isEditable(fieldId: String): Boolean = fieldId in editableFields
}
