/*
 * Builds a fixed list of four profile dialog fields, each an id paired with a string resource,
 * passes it through MappedFlow, and hands the result to the caller's liveData block as its source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.ProfileDialogFieldUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.flowOf

class ProfileDialogFlow(
    private val viewModel: LiveDataViewModel,
    private val request: Unit,
) {
    suspend fun run(emitter: LiveDataScope<Any?>) {
        val fields = listOf(
            ProfileDialogFieldUI(1018, R.string.my_account),
            ProfileDialogFieldUI(1002, R.string.label_deposit),
            ProfileDialogFieldUI(48, R.string.label_notifications),
            ProfileDialogFieldUI(1017, R.string.settings_label),
        )
        // flowOf emits this single SuccessState once and then completes, and emitSource makes the
        // mapped LiveData the emitter's source.
        val flow = flowOf(SuccessState(fields))
        emitter.emitSource(
            MappedFlow(flow, 25).asLiveData()
        )
    }
}
