/*
 * Dialog that shows the details of one payment method. It reads the method id, display name and
 * provider image from its arguments, then asks the shared PaymentViewModel for that method by
 * posting the id to paymentMethodTrigger. It reacts to the view model through
 * PaymentDetailsObserver instances, and its back, close and payment-row taps go to
 * PaymentDetailsClickListener, which receives this dialog plus an index.
 */
package deposit

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import databinding.PaymentDetailsBinding
import databinding.PaymentRowBinding
import app.extensions.observeLiveData
import app.viewmodel.PaymentViewModel

class PaymentDetailsDialog : BaseDialogFragment() {

    /**
     * Scoped to the parent fragment, so this dialog and the fragment that opened it share one
     * PaymentViewModel. requireParentFragment throws if the dialog is not nested in a fragment.
     */
    val viewModel: PaymentViewModel by viewModels({ requireParentFragment() })

    var paymentMethodId: String? = ""
    var providerImage: String? = ""
    var paymentDisplayName: String? = ""

    var paymentMethod: PaymentMethodUI? = null
    var selectedMethodId: String? = null

    /**
     * Set in onCreateView and read with !! from onViewCreated onward, so it is valid only while
     * the view exists.
     */
    var binding: PaymentDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container. The layout's root must be a
        // NestedScrollView, because it is cast to one below.
        val view = inflater.inflate(2131558523, container, false)

        // Every required child has to be present in the inflated layout
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Some children are only checked for presence and not kept in the binding. Any absent
        // child fails at once with its resource name, rather than later at first use.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362203) ?: missing(2131362203)
        val mainContentGroup = ViewBindings.findChildViewById<Group>(view, 2131362532) ?: missing(2131362532)
        ViewBindings.findChildViewById<ImageView>(view, 2131362649) ?: missing(2131362649)
        ViewBindings.findChildViewById<ImageView>(view, 2131362650) ?: missing(2131362650)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362666) ?: missing(2131362666)
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362715) ?: missing(2131362715)
        val paymentRowView = ViewBindings.findChildViewById<View>(view, 2131363312) ?: missing(2131363312)
        // The included payment row gets its own nested binding.
        val paymentRow = PaymentRowBinding.bind(paymentRowView)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, 2131363785) ?: missing(2131363785)
        val tvPaymentDetailsHelpText =
            ViewBindings.findChildViewById<TextView>(view, 2131363786) ?: missing(2131363786)
        val tvTitleHints = ViewBindings.findChildViewById<TextView>(view, 2131363931) ?: missing(2131363931)
        val tvPaymentDetailsHint1 =
            ViewBindings.findChildViewById<TextView>(view, 2131363978) ?: missing(2131363978)
        val tvPaymentDetailsHint2 =
            ViewBindings.findChildViewById<TextView>(view, 2131363979) ?: missing(2131363979)
        val tvPaymentDetailsHint3 =
            ViewBindings.findChildViewById<TextView>(view, 2131364153) ?: missing(2131364153)
        val tvPaymentDetailsHint4 =
            ViewBindings.findChildViewById<TextView>(view, 2131364154) ?: missing(2131364154)
        val tvPaymentDetailsHint5 =
            ViewBindings.findChildViewById<TextView>(view, 2131364155) ?: missing(2131364155)
        ViewBindings.findChildViewById<View>(view, 2131364440) ?: missing(2131364440)
        ViewBindings.findChildViewById<View>(view, 2131364444) ?: missing(2131364444)
        ViewBindings.findChildViewById<View>(view, 2131364445) ?: missing(2131364445)
        val webView = ViewBindings.findChildViewById<WebView>(view, 2131364587) ?: missing(2131364587)

        val root = view as NestedScrollView
        binding = PaymentDetailsBinding(
            root,
            mainContentGroup,
            backButton,
            closeButton,
            paymentRow,
            tvTitle,
            tvPaymentDetailsHelpText,
            tvTitleHints,
            tvPaymentDetailsHint1,
            tvPaymentDetailsHint2,
            tvPaymentDetailsHint3,
            tvPaymentDetailsHint4,
            tvPaymentDetailsHint5,
            webView
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString returns null for an absent key, which replaces the empty-string default. With
        // no arguments bundle at all, the defaults stay.
        arguments?.let { bundle ->
            paymentMethodId = bundle.getString("PAYMENT_METHOD_ID")
            paymentDisplayName = bundle.getString("PAYMENT_DISPLAY_NAME")
            providerImage = bundle.getString("PROVIDER_IMAGE")
        }
        // Both observers are registered before the trigger is posted, so whatever the view model
        // emits in response reaches them. Index 0 follows paymentMethodSwitched and index 1
        // follows monriState. postValue delivers on the main thread later, not immediately.
        observeLiveData(viewModel.paymentMethodSwitched, PaymentDetailsObserver(this, 0))
        observeLiveData(viewModel.monriState, PaymentDetailsObserver(this, 1))

        // A null id is sent as an empty string.
        viewModel.paymentMethodTrigger.postValue(paymentMethodId ?: "")

        // The indexes 0, 1 and 2 tell the shared listener class which control was tapped: back,
        // close or the payment row.
        binding!!.backButton.setOnClickListener(PaymentDetailsClickListener(this, 0))

        binding!!.closeButton.setOnClickListener(PaymentDetailsClickListener(this, 1))

        binding!!.paymentRow.row.setOnClickListener(PaymentDetailsClickListener(this, 2))
    }
}
