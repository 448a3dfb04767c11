/*
 * Builds a PostPaymentValue from the code, amount, fields, optional secure data, pan token and
 * promotion id, with two null slots. It runs the value through the view model's bonusSource and
 * passes the result with loadingState to Clock.postResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.usecase.model.AllSecureValue
import be.evvaria.meridianbet.core.usecase.model.MonriPanTokenValue
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue
import app.util.Clock

suspend fun postPayment(
    viewModel: PaymentViewModel,
    code: String,
    amount: Double,
    fieldList: ArrayList<InputParameters>,
    allSecureLiveData: AllSecureValue?,
    panToken: MonriPanTokenValue?,
    promotionId: String?
) {
    val useCase = PostPaymentValue(code, amount, fieldList, null, null, allSecureLiveData, panToken, promotionId)
    val result = viewModel.bonusSource.execute(useCase)
    Clock.postResult(result, viewModel.loadingState)
}
