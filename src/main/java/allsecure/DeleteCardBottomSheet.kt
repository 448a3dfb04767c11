package allsecure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.AllSecureCardUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.ResourceHelper

/**
 * The sheet the deposit opens on a saved AllSecure [card] of [paymentMethod]: it shows the card;
 * [onDelete] takes the card list that remains after a delete.
 */
class DeleteCardBottomSheet : BottomSheetDialogFragment() {

    var card: AllSecureCardUI? = null
    var paymentMethod: PaymentMethodUI? = null
    var onDelete: ((Any?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(context).apply { text = "${card?.maskedPan ?: ""} ${card?.expirationDate ?: ""}" })
        layout.addView(Button(context).apply {
            text = ResourceHelper.getString(R.string.button_cancel, context)
            setOnClickListener { dismiss() }
        })
        return layout
    }
}
