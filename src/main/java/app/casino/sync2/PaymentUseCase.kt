package app.casino.sync2

import androidx.lifecycle.LiveDataScope
import app.casino.repository.PaymentMethodRepository
import app.state.StateHolder
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.api.dto.request.InputParametersRequest
import be.evvaria.meridianbet.core.api.dto.request.PaymentDepositWithdrawV2Request
import be.evvaria.meridianbet.core.api.dto.request.toRequest
import be.evvaria.meridianbet.core.api.dto.response.PaymentDepositResponse
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import errors.CommonError

/**
 * Deposits into the player's account with a stored payment method.
 */
class PaymentUseCase(val paymentRepository: PaymentMethodRepository) {

    /**
     * Sends the deposit request of [value]; an unknown method gives CommonError.GENERAL. The
     * result holds the server's deposit response.
     */
    suspend fun execute(value: PostPaymentValue): Result<*> {
        val payment = paymentRepository.getPaymentMethod(value.paymentMethodId)
            ?.let { paymentRepository.paymentMethodLocalDataSource.details[value.paymentMethodId] }
            ?: return ErrorState(CommonError.GENERAL)
        // Without decimals the amount is truncated, as for a withdrawal.
        val amount: Number = if (payment.allowDecimalsForDeposit) value.value else value.value.toInt()
        val parameters = ArrayList<InputParametersRequest>()
        value.action?.forEach { parameters.add(it.toRequest()) }
        // The chosen phone number goes as the SOURCE_OF_FUNDS parameter.
        value.phoneNumber?.let { parameters.add(InputParametersRequest("SOURCE_OF_FUNDS", it)) }
        val request = PaymentDepositWithdrawV2Request(
            payment.paymentProviderId, payment.accountId, payment.id.toString(), amount,
            payment.currency, LanguageUtil.selectedLanguage(), parameters
        )
        val result = paymentRepository.remote.depositWithdrawV2(request)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        return SuccessState((result as SuccessState<PaymentDepositResponse>).data)
    }

    /** Deposits [value] and emits a loading state, then the result, into [scope]. */
    suspend fun deposit(value: PostPaymentValue, scope: LiveDataScope<StateHolder>) {
        scope.emit(StateHolder(SuccessState(null, true)))
        scope.emit(StateHolder(execute(value)))
    }

    /**
     * The stored payment method [paymentMethodId] for the payment details screen, emitted into
     * [scope]; an unknown method gives CommonError.GENERAL.
     */
    suspend fun errors(paymentMethodId: String, scope: LiveDataScope<StateHolder>) {
        val payment = paymentRepository.getPaymentMethod(paymentMethodId)
        scope.emit(StateHolder(if (payment != null) SuccessState(payment) else ErrorState(CommonError.GENERAL)))
    }
}
