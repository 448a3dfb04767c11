/*
 * Maps one untyped input to a result chosen by kind, each built from the shared view model. Kind 0
 * gives a dispose handler for an effect scope, and other kinds give a LiveData built from a
 * navigations or pages request value.
 */
package casino.ui2

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.liveData
import app.common.DisposeHandler
import app.viewmodel.CasinoNavigationsLiveData
import app.viewmodel.CasinoNavigationViewModel
import app.viewmodel.casinoPagesLiveDataContinuation
import be.evvaria.meridianbet.core.usecase.model.GetCasinoNavigations
import be.evvaria.meridianbet.core.usecase.model.GetCasinoPagesValue

class CasinoNavigationMapper(
    private val repository: CasinoNavigationViewModel,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Each branch casts input to the type it expects, so an input of the wrong type throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            input as DisposableEffectScope
            DisposeHandler(repository, 5)
        }
        1 -> {
            input as GetCasinoNavigations
            liveData<Any?> { CasinoNavigationsLiveData(repository, input)(this) }
        }
        else -> {
            input as GetCasinoPagesValue
            liveData<Any?> { casinoPagesLiveDataContinuation(this, repository, input) }
        }
    }
}
