package verification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.BaseDialogFragment
import app.chat.web.ChatWebViewClient
import app.ui.dialogs.showCustomToast

/**
 * Shows the identity check's page ([url]). When the check finishes, the dialog closes: with
 * [isVerificationOnly] it only tells the player that the account is verified, otherwise [event]
 * gets a BlinkingVerifiedEvent with the session id and uuid. Set the fields before show().
 */
class VerificationDialog : BaseDialogFragment() {

    var url: String = ""
    var isVerificationOnly: Boolean = false
    var event: (Any) -> Unit = {}
    var binding: WebDialogBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebDialogBinding.create(requireContext())
        this.binding = binding
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = ChatWebViewClient(this, 8)
        binding.webView.loadUrl(url)
        return binding.root
    }

    /** Shows [message] as a toast dialog of the host activity. */
    fun showBlinkingAuthDialog(message: String, isImportant: Boolean) {
        activity?.showCustomToast(message, isImportant)
    }
}
