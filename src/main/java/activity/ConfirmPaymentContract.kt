/*
 * Adapts ConfirmPaymentActivity to the Activity Result API. Launching builds the intent through
 * the activity's own createIntent, and the result code and returned intent are parsed by its
 * parseResponse.
 */
package activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.monri.android.activity.ConfirmPaymentActivity

class ConfirmPaymentContract : ActivityResultContract<ConfirmPaymentActivity.Request, Any?>() {
    override fun createIntent(context: Context, input: ConfirmPaymentActivity.Request): Intent =
        ConfirmPaymentActivity.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        ConfirmPaymentActivity.parseResponse(resultCode, intent)
}
