package be.evvaria.meridianbet.core.room.model

/**
 * The external identity provider an account is linked to, and the state of that link; stored
 * embedded in my_account (ea_ columns).
 */
data class ExternalAccountInfoModel(
    val provider: String?,
    val providerId: String?,
    val status: String?
)
