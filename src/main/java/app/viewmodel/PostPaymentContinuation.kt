package app.viewmodel

import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue
import app.util.Clock

/**
 * Submits the payment and hands the result to Clock together with the view model's error state.
 */
internal suspend fun postPaymentContinuation(
    viewModel: PaymentViewModel,
    playerId: String,
    amount: Double,
    paymentMethodId: ArrayList<*>,
    betShop: BetShopUI,
    accountNumber: String,
    deviceId: String,
) {
    // The account number goes into the cardNumber field, and all result handling, including
    // errors, is left to Clock.
    val result = viewModel.cardsRepository.postPayment(
        PostPaymentValue(
            playerId = playerId,
            amount = amount,
            paymentMethodId = paymentMethodId,
            betShop = betShop,
            cardNumber = accountNumber,
            deviceId = deviceId,
        )
    )
    Clock.handle(result, viewModel.errorState)
}
