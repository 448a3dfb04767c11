/*
 * Builds a bottom sheet in code with the number as text, a delete button and a cancel button. The
 * caller sets phoneNumber, paymentType, paymentMethod and onDeleted before the sheet is shown.
 * Delete asks PaymentViewModel to remove the number. When allSecureState emits, the value goes to
 * onDeleted and the sheet closes. The other callback passes its value to showError of the hosting
 * activity when that activity is a BaseActivity.
 */
package app.payment.phone

import activity.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PaymentViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.observe
import util.ResourceHelper

/**
 * The sheet a payment screen opens on a saved [phoneNumber] of [paymentMethod]: its delete removes
 * the number the player saved for [paymentType] ("deposit", "withdraw") on the server;
 * [onDeleted] takes the numbers that remain.
 */
class DeletePhoneNumberBottomSheet : BottomSheetDialogFragment() {

    var phoneNumber: String? = null
    /**
     * Stays "deposit" when the caller sets nothing.
     */
    var paymentType: String = "deposit"
    var paymentMethod: PaymentMethodUI? = null
    var onDeleted: ((Any?) -> Unit)? = null

    /**
     * The view model is created on first use, scoped to this sheet (owner this) and built with the
     * activity's default factory.
     */
    private val viewModel by lazy { ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[PaymentViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).apply { text = phoneNumber.orEmpty() })
        layout.addView(Button(context).apply {
            id = R.id.button_delete
            text = ResourceHelper.getString(R.string.button_delete, context)
            setOnClickListener {
                // Without a payment method the tap does nothing; a null phoneNumber is sent as an
                // empty string.
                val method = paymentMethod ?: return@setOnClickListener
                viewModel.deletePaymentPhoneNumber(method.paymentProviderId, phoneNumber.orEmpty(), paymentType)
            }
        })
        layout.addView(Button(context).apply {
            text = ResourceHelper.getString(R.string.button_cancel, context)
            setOnClickListener { dismiss() }
        })
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner. onDeleted runs before dismiss, so it gets
        // its value while the sheet is still shown.
        viewLifecycleOwner.observe(viewModel.allSecureState, { it: Any? ->
            onDeleted?.invoke(it)
            dismiss()
        }, { (activity as? BaseActivity)?.showError(it) })
    }
}
