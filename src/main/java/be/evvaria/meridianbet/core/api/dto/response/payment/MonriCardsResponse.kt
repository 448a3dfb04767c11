package be.evvaria.meridianbet.core.api.dto.response.payment

import be.evvaria.meridianbet.core.modelui.MonriCardUI

/**
 * The cards saved with Monri.
 */
class MonriCardsResponse(val cards: List<Card>? = null) {

    /** A saved card: its token, brand, masked number and expiry (MM/YY). */
    class Card(val panToken: String?, val brand: String?, val maskedPan: String?, val expirationDate: String?)

    /** The cards as the screens show them. */
    fun toCards(): List<MonriCardUI> =
        cards.orEmpty().map { MonriCardUI(it.panToken, it.brand.orEmpty(), it.maskedPan.orEmpty(), it.expirationDate.orEmpty()) }
}
