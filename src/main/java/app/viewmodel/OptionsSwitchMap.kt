package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * The option view model's switchMap functions: index 0 gives the options flow of the sort mapper
 * (LiveDataFlowEmitter), any other index the bank accounts flow (SourceFlowLiveData). The trigger
 * value only re-runs the source.
 */
class OptionsSwitchMap(
    private val viewModel: OptionsViewModel,
    private val index: Int
) : (Any?) -> LiveData<Any?> {

    override fun invoke(value: Any?): LiveData<Any?> =
        when (index) {
            0 -> liveData(block = LiveDataFlowEmitter(viewModel, Unit))
            else -> liveData { SourceFlowLiveData(viewModel, Unit) }
        }
}
