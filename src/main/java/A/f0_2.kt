package A

import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.CasinoViewModel
import be.evvaria.meridianbet.casino.CasinoActivity

/**
 * What a casino screen's DisposableEffect does when it leaves the composition; [kind] 6 (the only
 * one created) releases the casino view model [first] of the activity [second].
 */
class f0_2(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        second as CasinoActivity
        (first as CasinoViewModel).destroy()
    }
}
