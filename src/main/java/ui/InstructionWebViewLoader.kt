package ui

import android.webkit.WebView
import android.webkit.WebViewClient
import activity.BaseActivity

/**
 * Shows a payment method's instruction [html] in [webView] as soon as it is created; [onLoaded]
 * runs once the page has finished loading. [activity] is the screen's host; the page is not
 * loaded once it is gone.
 */
class InstructionWebViewLoader(
    private val activity: BaseActivity?,
    private val webView: WebView,
    private val html: String?,
    private val onLoaded: () -> Unit,
) {
    init {
        if (activity != null && !activity.isFinishing) {
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    onLoaded()
                }
            }
            webView.loadDataWithBaseURL(null, html ?: "", "text/html", "UTF-8", null)
        }
    }
}
