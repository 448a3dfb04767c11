/*
 * Reorders the stored Monri cards so the card whose panToken matches MonriCards.selectedPanToken
 * comes first, with the rest in their existing order. It posts the list as a SuccessState to the
 * payment view model's bankState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.MonriCardUI
import be.evvaria.meridianbet.core.usecase.model.GetMonriSelectedCardsValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import cards.MonriCards
import app.util.Clock

internal class MonriSelectedCardsJob(
    private val repository: PaymentViewModel,
    private val request: GetMonriSelectedCardsValue
) {
    suspend operator fun invoke() {
        val cards = MonriCards.cards
        val originalCards = com.bumptech.glide.e_2.W(cards)
        val selectedToken = MonriCards.selectedPanToken
        
        // The selected card goes first, followed by all other cards
        val originalSelectedCard = originalCards.firstOrNull { it.panToken == selectedToken }
        // Every card that shares the selected card's token is dropped here, so only the first of
        // any duplicates is kept, at the front. For example, tokens A, B, A with A selected give
        // A, B.
        val originalOtherCards = originalCards.filter { it.panToken != originalSelectedCard?.panToken }
        
        val orderedCards = mutableListOf<MonriCardUI>()
        if (originalSelectedCard != null) {
            orderedCards.add(originalSelectedCard)
        }
        orderedCards.addAll(originalOtherCards)
        
        Clock.postResult(SuccessState(orderedCards), repository.bankState)
    }
}
