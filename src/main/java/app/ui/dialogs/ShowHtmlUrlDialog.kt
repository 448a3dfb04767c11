package app.ui.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.chat.web.ChatWebViewClient
import be.evvaria.meridianbet.common.R
import events.UrlEvent
import util.ResourceHelper

/**
 * A web page shown in the app: [url] is loaded (with [postData] posted to it when set), or
 * [htmlContent] is shown when there is no url. Set the fields before show(); [onDismiss] runs when
 * the dialog goes away.
 */
class ShowHtmlUrlDialog : DialogFragment() {

    var url: String? = null
    var htmlContent: String? = null
    var postData: String? = null
    var showTitle: Boolean = true
    var showCloseButton: Boolean = true
    var fullScreen: Boolean = false
    var onDismiss: (() -> Unit)? = null

    /** The dialog's title, shown when [showTitle] is set. */
    var title: String? = null

    /** Whether the back key closes the dialog. */
    var closeOnBack: Boolean = true

    /** When set, a link to the app's own deep-link scheme closes the dialog. */
    var dismissOnDeepLink: Boolean = false

    /** Hears the links that leave the page (target_id=out, or a scheme other than http). */
    var onEvent: ((UrlEvent) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            if (showTitle) STYLE_NORMAL else STYLE_NO_TITLE,
            if (fullScreen) R.style.Theme_MeridianV4App else R.style.DialogShowStyle
        )
        isCancelable = closeOnBack
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        dialog?.setTitle(title)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        if (showCloseButton) {
            val close = Button(context)
            close.text = ResourceHelper.getString(R.string.label_close, context)
            close.setOnClickListener { dismiss() }
            layout.addView(close, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ChatWebViewClient(this, 3)
        val pageUrl = url
        when {
            !pageUrl.isNullOrEmpty() && postData != null -> webView.postUrl(pageUrl, postData!!.toByteArray())
            !pageUrl.isNullOrEmpty() -> webView.loadUrl(pageUrl)
            else -> webView.loadDataWithBaseURL(null, htmlContent.orEmpty(), "text/html", "UTF-8", null)
        }
        layout.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return layout
    }

    override fun onStart() {
        super.onStart()
        if (fullScreen) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
