/*
 * Loads Monri cards for the request and posts the result to cardState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.GetMonriCardsRequest

suspend fun fetchMonriCards(
    viewModel: PaymentViewModel,
    request: GetMonriCardsRequest,
) {
    viewModel.monriRepository.load(request).postResult(viewModel.cardState)
}
