package app.dialogs

import activity.BaseDialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.bindings.NetBalanceBinding
import app.format.AmountFormatter
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Set profile before the view is created: onViewCreated builds the welcome, account and amount
 * texts from it once.
 */
class NetBalanceDialog(

) : BaseDialogFragment() {

    var binding: NetBalanceBinding? = null
    var profile: LifetimeNetProfitUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.CustomToastStyle
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558463, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362053
        val button: Button? = ViewBindings.findChildViewById(view, 2131362053)
        if (button != null) {
            missingId = 2131362617
            // Both of these children are only checked for presence and are not stored.
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362617) != null) {
                missingId = 2131362769
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362769) != null) {
                    missingId = 2131363802
                    val firstText: TextView? = ViewBindings.findChildViewById(view, 2131363802)
                    if (firstText != null) {
                        missingId = 2131363975
                        val secondText: TextView? = ViewBindings.findChildViewById(view, 2131363975)
                        if (secondText != null) {
                            missingId = 2131364228
                            val thirdText: TextView? = ViewBindings.findChildViewById(view, 2131364228)
                            if (thirdText != null) {
                                // The root must be a ConstraintLayout. binding is set only on this
                                // path, so onViewCreated can rely on it.
                                val root = view as ConstraintLayout
                                binding = NetBalanceBinding(
                                    root, button, firstText, secondText, thirdText, 0
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val wording =
                translate(R.string.button_ok)
            okButton.apply {
                text = wording
                // Kind 0 in DialogClickListener only dismisses this dialog.
                setOnClickListener(
                    DialogClickListener(this@NetBalanceDialog, 0)
                )
            }

            welcomeView.apply {
                val text = translate(R.string.nb_welcome) + " " +
                        profile?.firstName
                this.text = text
            }

            accountView.apply {
                val text = translate(R.string.nb_account_id) + " " +
                        profile?.accountId.toString() + " " +
                        translate(R.string.nb_total_balance)
                this.text = text
            }

            amountView.apply {
                // The formatted amount and the currency symbol are joined with one space.
                val amount = profile?.let {
                    AmountFormatter.formatAmount(it.lifetimeNetProfit)
                } + " " + AmountFormatter.currencySymbol(
                    profile?.currency
                )
                this.text = amount
            }

        }

        // Auto-dismisses after 5 s. Because it runs in the fragment's lifecycleScope, the wait is
        // cancelled once the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            DismissAfterDelayCoroutine(this@NetBalanceDialog)
        }
    }

    /**
     * Both the OK button and the timer dismiss through here, so each closing is logged.
     */
    override fun dismiss() {
        super.dismiss()
        logDismiss("DIALOG_NET_BALANCE")
    }
}
