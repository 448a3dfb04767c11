/*
 * A toolbar widget showing the account balance, a deposit button and two status dots.
 * onFinishInflate inflates the layout, looks up all five child views, builds the binding and
 * routes deposit clicks to onClickListener with a null argument; every other method relies on that
 * binding. setDepositLabel and updateTexts write the deposit label from two different string
 * resources, and setBalance writes it as well as the balance line.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.PaymentCountUI
import be.evvaria.meridianbet.shared.R
import databinding.ToolbarBalanceButtonBinding
import translation.TranslatorViewCallback
import app.ui.dialogs.ViewUtils

class ToolbarBalanceButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val translator: (Int) -> String = TranslatorViewCallback(context, 25)
    private var binding: ToolbarBalanceButtonBinding? = null
    /**
     * Throws until onFinishInflate has built the binding.
     */
    private val requireBinding get() = binding!!
    var onClickListener: ((Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_balance_button, this, false)
        addView(view)
        // The ID of the first view that is not found ends up in the error message
        var missingId = 2131362175
        val buttonDeposit = ViewBindings.findChildViewById<Button>(view, missingId)
        if (buttonDeposit != null) {
            missingId = 2131363758
            val textViewDeposit = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (textViewDeposit != null) {
                missingId = 2131363760
                val textViewBalance = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (textViewBalance != null) {
                    missingId = 2131364486
                    val viewGreenCircle = ViewBindings.findChildViewById<View>(view, missingId)
                    if (viewGreenCircle != null) {
                        missingId = 2131364524
                        val viewRedCircle = ViewBindings.findChildViewById<View>(view, missingId)
                        if (viewRedCircle != null) {
                            binding = ToolbarBalanceButtonBinding(
                                view as ConstraintLayout,
                                buttonDeposit,
                                textViewDeposit,
                                textViewBalance,
                                viewGreenCircle,
                                viewRedCircle
                            )
                            requireBinding.buttonDeposit.setOnClickListener {
                                // onClickListener is read at click time, so setting it after
                                // inflation still takes effect. The clicked view is not passed on.
                                onClickListener?.invoke(null)
                            }
                            // Returning here skips the throw below, which is reached only when one
                            // of the lookups came back null.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setDepositLabel() {
        requireBinding.textViewDeposit.text = translator.invoke(AppResources.string.label_toolbar_deposit)
    }

    /** Re-applies the translated label after the language changed. */
    fun updateTexts() {
        requireBinding.textViewDeposit.text = translator.invoke(AppResources.string.label_deposit)
    }

    fun setBalance(balance: String) {
        requireBinding.textViewDeposit.text = translator.invoke(AppResources.string.label_deposit)
        // Example: with balance "100.00" the line reads as the translated account label, a colon
        // and a space, then "100.00".
        requireBinding.textViewBalance.text = "${translator.invoke(AppResources.string.label_toolbar_account)}: $balance"
    }

    fun setNotificationCount(paymentCountList: List<PaymentCountUI>){
        // Example: results [success, failure] show both dots, all successes show only the green
        // one, and an empty list hides both.
        requireBinding.let { binding ->
            ViewUtils.setVisible(binding.viewGreenCircle,paymentCountList.any { it.isSuccess })
            ViewUtils.setVisible(binding.viewRedCircle,paymentCountList.any { it.isSuccess.not() })
        }
    }

    fun setClickListener(event: (Any?) -> Unit) {
        onClickListener = event
    }
}
