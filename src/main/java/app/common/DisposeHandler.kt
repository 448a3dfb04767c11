package app.common

import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.CasinoNavigationViewModel

/**
 * What a casino DisposableEffect does when it leaves the composition. [kind] 5 (the only one the
 * screens create) releases the casino navigation view model held in [target].
 */
class DisposeHandler(private val target: Any, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        (target as CasinoNavigationViewModel).release()
    }
}
