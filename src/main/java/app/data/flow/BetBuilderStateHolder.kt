/*
 * Keeps bet builder state in a StateFlow that starts as a SuccessState holding an empty
 * BetBuilderUI, alongside a mutable selection list and a selected event id that defaults to -1.
 * refreshTotalPrice reads the current total and launches a BetBuilderTotalUpdater, which then
 * calls publishBetBuilder to emit a new UI carrying the selections.
 */
package app.data.flow

import be.evvaria.meridianbet.core.modelui.BetBuilderUI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.wrapper.SuccessState

class BetBuilderStateHolder {
    val stateFlow = MutableStateFlow<Any?>(SuccessState(BetBuilderUI()))
    val selections = ArrayList<Any?>()
    var selectedEventId: Long = -1

    /** The bet builder's requests (BetBuilderRequest), as the toggle names [selections]. */
    val requests: ArrayList<Any?> get() = selections

    /** Publishes the changed [requests] (refreshTotalPrice). */
    fun notifyChanged() = refreshTotalPrice()

    suspend fun publishBetBuilder(ui: BetBuilderUI) {
        // A fresh list gets a copy of the selections, so later adds or removes on selections do
        // not change the UI that was already emitted.
        ui.selections = ArrayList()
        ui.selections.addAll(selections)
        stateFlow.emit(SuccessState(ui))
    }

    fun refreshTotalPrice() {
        val current = stateFlow.value
        // If the state is not a SuccessState, nothing is launched.
        if (current is SuccessState<*>) {
            val total = (current as SuccessState<BetBuilderUI?>).data?.totalPrice
            GlobalScope.launch { BetBuilderTotalUpdater(this@BetBuilderStateHolder, total).update() }
        }
    }
}
