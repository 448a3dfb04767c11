package app.casino.repository

import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI
import be.evvaria.meridianbet.core.modelui.PaymentStatusUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app-wide event hub: one shared instance that use cases publish to and view models observe.
 * It carries the access limit, access requests and the access-window dialog, the outcome of the
 * last payment, the sports count, the cached lifetime net profit, and the chat's event and URL
 * states.
 */
class ApplicationRepository {

    /** The access limit in force; null when none is set. */
    val flow = MutableStateFlow<String?>(null)

    /** The outcome of the last payment, published once it leaves polling. */
    val updates = MutableSharedFlow<PaymentStatusUI>(replay = 1)

    /** The end time (epoch milliseconds) of an access window that has run out. */
    val dataFlow = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /** The number of sports on offer. */
    val sportsCountFlow = MutableStateFlow(0)

    /** Access requests, check-in and chat events. */
    val eventFlow = MutableSharedFlow<SuccessState<Any?>>()

    /** The chat URL to open. */
    val stateFlow = MutableSharedFlow<SuccessState<String>>()

    /** The lifetime net profit last fetched; null until the first fetch. */
    var lifetimeNetProfit: LifetimeNetProfitUI? = null
        private set

    suspend fun setAccessLimit(limit: String?) {
        flow.emit(limit)
    }

    suspend fun requestAccess(request: Any?) {
        eventFlow.emit(SuccessState(request))
    }

    suspend fun notifyDialog(endTime: Long) {
        dataFlow.emit(endTime)
    }

    suspend fun setPaymentStatus(status: PaymentStatusUI) {
        updates.emit(status)
    }

    fun saveLifetimeNetProfit(value: LifetimeNetProfitUI) {
        lifetimeNetProfit = value
    }

    /** Drops the stored lifetime net profit, so the next fetch loads a fresh one. */
    fun clearLifetimeNetProfit() {
        lifetimeNetProfit = null
    }
}
