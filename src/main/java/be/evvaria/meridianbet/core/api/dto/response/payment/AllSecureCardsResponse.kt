package be.evvaria.meridianbet.core.api.dto.response.payment

import be.evvaria.meridianbet.core.modelui.AllSecureCardUI

/**
 * The cards saved with AllSecure.
 */
class AllSecureCardsResponse(val cards: List<Card>? = null) {

    /** A saved card: its reference, brand, masked number and expiry (MM/YY). */
    class Card(val id: String?, val brand: String?, val maskedPan: String?, val expirationDate: String?)

    /** The cards as the screens show them. */
    fun toCards(): List<AllSecureCardUI> =
        cards.orEmpty().map { AllSecureCardUI(it.id.orEmpty(), it.brand.orEmpty(), it.maskedPan.orEmpty(), it.expirationDate.orEmpty()) }
}
