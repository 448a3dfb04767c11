/*
 * Exposes the account repository's state to observers as LiveData, mapped through MappedFlow.
 */
package app.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

fun AppSessionViewModel.accountFlowLiveData() = liveData {
    emitSource(MappedFlow(loginEvents.accountRepository.stateEmitter.state, 13).asLiveData())
}
