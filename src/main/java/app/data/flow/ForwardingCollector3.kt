/*
 * Collects a flow of account-model results through a DelegatingCollector built from the downstream
 * collector and the value 14, and suspends until the source flow completes.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.MyAccountModel as AccountModel
import be.evvaria.meridianbet.core.wrapper.Result as NavigationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector3(
    private val flow: Flow<NavigationResponse<AccountModel>>
) {
    suspend fun collect(collector: FlowCollector<NavigationResponse<AccountModel>>) {
        flow.collect(DelegatingCollector(collector, 14))
    }
}
