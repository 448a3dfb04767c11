package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import app.casino.repository.PaymentMethodRepository
import app.state.StateHolder
import app.usecase.UseCaseHandler
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.usecase.model.PostPaymentValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The payment calls PaymentViewModel and its coroutines make on the use case handlers it is built
 * with. Each runs on a handler whose `repository` is the PaymentMethodRepository, as
 * UseCaseHandler.postPayment and fetchPhoneNumbers do.
 */

/** The payment-method repository of the handler. */
val UseCaseHandler.paymentMethodRepository: PaymentMethodRepository
    get() = repository as PaymentMethodRepository

/** The same repository, under the name the coroutines read it by (dataSource.client is its remote source). */
val UseCaseHandler.dataSource: PaymentMethodRepository
    get() = paymentMethodRepository

/**
 * The saved phone numbers of payment provider [paymentProviderId] for the screen's [type]
 * ("deposit" or "withdraw"): a loading state, then the remote result as it comes.
 */
fun UseCaseHandler.getPaymentProviders(paymentProviderId: String, type: String): Flow<StateHolder> = flow {
    emit(StateHolder(SuccessState(null, true)))
    emit(StateHolder(paymentMethodRepository.remote.getPaymentProvider(paymentProviderId, type)))
}

/** Sends the payment [request] and emits a loading state, then its result, into [scope]. */
suspend fun UseCaseHandler.deposit(request: TransactionsRequest, scope: LiveDataScope<StateHolder>) {
    scope.emit(StateHolder(SuccessState(null, true)))
    scope.emit(StateHolder(postPayment(request)))
}

/** Sends the payment [value] and posts its result to [liveData]. */
suspend fun UseCaseHandler.postPayment(value: PostPaymentValue, liveData: MutableLiveData<StateHolder>) {
    liveData.postValue(StateHolder(postPayment(value)))
}

/**
 * The withdraw limit of the stored payment method [PaymentMethodValue.paymentId]: its maximum when
 * [PaymentMethodValue.isMax], else its minimum; the entered amount when the method has no range.
 * Posted to [liveData].
 */
suspend fun UseCaseHandler.getLimit(value: PaymentMethodValue, liveData: MutableLiveData<StateHolder>) {
    val method = paymentMethodRepository.getPaymentMethod(value.paymentId ?: "") as? PaymentMethodUI
    val range = method?.withdrawalAmountRange
    val limit = if (value.isMax) range?.max else range?.min
    liveData.postValue(StateHolder(SuccessState(limit ?: value.amount)))
}
