package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import be.evvaria.meridianbet.casino.CasinoActivity

/**
 * The result of a screen the casino started; [kind] 4 is the game screen: when it closed because
 * the real-money balance ran low (DEPOSIT_LOW), the deposit opens.
 */
class ActivityResultHandler(
    private val activity: CasinoActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        if (kind != 4) return
        val activityResult = result as? ActivityResult ?: return
        if (activityResult.resultCode == Activity.RESULT_OK &&
            activityResult.data?.getStringExtra("DEPOSIT_LOW") != null
        ) {
            activity.mNavigationController.openDeposit()
        }
    }
}
