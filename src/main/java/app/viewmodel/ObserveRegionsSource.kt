package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.flow.FlowBlock
import app.data.flow.PaymentCountLoader

internal class ObserveRegionsSource(private val viewModel: PaymentViewModel) {
    suspend fun run(liveDataScope: LiveDataScope<UIState<BankDataKotlin>>) {
        val paymentRepository = viewModel.bankRepository.repositories.paymentRepository
        // flowOn moves only the upstream work onto the repository's own dispatcher. map stays in
        // the collector's context.
        val result = FlowBlock(PaymentCountLoader(paymentRepository, null))
            .flowOn(paymentRepository.dispatcher)
            .map {
                // All errors collapse to the generic UnknownError message, so the original cause
                // never reaches the UI.
                when (it) {
                    is Response.Loading -> UIState.UIStateLoading
                    is Response.Success -> UIState.UIStateSuccess(it.data)
                    is Response.Error -> UIState.UIStateError(BaseError.UnknownError.message)
                }
            }.asLiveData()

        liveDataScope.emitSource(result)
    }
}
