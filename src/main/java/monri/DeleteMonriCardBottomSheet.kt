/*
 * Builds in code a bottom sheet showing a saved card's masked number and expiry, with delete and
 * cancel buttons. Delete sends a request to the payment view model made from the card's token and
 * the payment method's ids. The sheet then watches the view model's Monri state, passes the
 * remaining cards to onDelete and closes. card and paymentMethod are read only when the view is
 * built or the button is pressed.
 */
package monri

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
import be.evvaria.meridianbet.core.api.dto.request.DeleteMonriCardRequest
import be.evvaria.meridianbet.core.api.dto.response.payment.MonriCardsResponse
import be.evvaria.meridianbet.core.modelui.MonriCardUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.observe
import util.ResourceHelper

/**
 * The sheet the deposit opens on a saved Monri [card] of [paymentMethod]: it shows the card, and
 * its delete removes the card on the server; [onDelete] takes the card list that remains.
 */
class DeleteMonriCardBottomSheet : BottomSheetDialogFragment() {

    var card: MonriCardUI? = null
    var paymentMethod: PaymentMethodUI? = null
    var onDelete: ((Any?) -> Unit)? = null

    /**
     * Created on first use, scoped to this sheet but built with the activity's default factory.
     */
    private val viewModel by lazy { ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[PaymentViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // With no card set, both parts show as empty strings.
        layout.addView(TextView(context).apply { text = "${card?.maskedPan ?: ""} ${card?.expirationDate ?: ""}" })
        layout.addView(Button(context).apply {
            id = R.id.button_delete
            text = ResourceHelper.getString(R.string.button_delete, context)
            setOnClickListener {
                // Without a payment method the press does nothing and no request is sent.
                val method = paymentMethod ?: return@setOnClickListener
                viewModel.deleteMonriCard(DeleteMonriCardRequest(card?.panToken.orEmpty(), method.paymentProviderId, method.accountId, method.id.toString()))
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
        // Each state value that is a MonriCardsResponse reaches onDelete as its card list; any
        // other value reaches it as null, and the sheet closes either way. Errors go to showError
        // only when the host is a BaseActivity.
        viewLifecycleOwner.observe(viewModel.monriState, { it: Any? ->
            onDelete?.invoke((it as? MonriCardsResponse)?.toCards())
            dismiss()
        }, { (activity as? BaseActivity)?.showError(it) })
    }
}
