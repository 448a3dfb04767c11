package be.evvaria.meridianbet.core.modelui

/**
 * A card saved with the AllSecure payment provider, told apart by [referenceUuid].
 */
data class AllSecureCardUI(
    val referenceUuid: String,
    val cardType: String,
    val maskedPan: String,
    val expirationDate: String
)
