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
 * Shows a sign-in page ([url]). When the page redirects with an access_token, [event] gets an
 * AuthTokenEvent and the dialog closes. Set the fields before show().
 */
class AuthDialog : BaseDialogFragment() {

    var url: String = ""
    var event: (Any) -> Unit = {}
    var binding: WebDialogBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebDialogBinding.create(requireContext())
        this.binding = binding
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = ChatWebViewClient(this, 9)
        binding.webView.loadUrl(url)
        return binding.root
    }

    /** Shows [message] as a toast dialog of the host activity. */
    fun showMessage(message: String, isImportant: Boolean) {
        activity?.showCustomToast(message, isImportant)
    }
}
