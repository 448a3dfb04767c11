package casino.ui

import android.app.Activity
import android.content.Intent
import app.viewmodel.CasinoViewModel
import be.evvaria.meridianbet.casino.CasinoGameActivity

/**
 * The game header's deposit action ([kind] 0): the game closes and hands DEPOSIT_LOW back, as the
 * low-balance check does, so the caller opens the deposit. [viewModel] is the game screen's.
 */
class CasinoGameCallback(
    private val kind: Int,
    private val viewModel: CasinoViewModel,
    private val activity: CasinoGameActivity
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val intent = Intent()
        intent.putExtra("DEPOSIT_LOW", "DEPOSIT_LOW")
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
