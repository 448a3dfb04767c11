package app.ui.dialogs

import android.app.Activity
import android.webkit.WebView
import app.chat.web.ChatWebViewClient

/**
 * Shows [html] in [view]. Its "read more" and "read less" links (https://readmore.com and
 * https://readless.com) go to [readMoreCallback] with true and false; any other link goes to
 * [onLinkClick] and is not loaded in the view.
 */
class ReadMoreCallbacks(
    val activity: Activity?,
    val view: WebView,
    val html: String?,
    val onLinkClick: ((String) -> Unit)?,
    var readMoreCallback: ((Boolean) -> Unit)? = null,
) {
    init {
        view.webViewClient = ChatWebViewClient(this, 2)
        view.loadDataWithBaseURL(null, html.orEmpty(), "text/html", "UTF-8", null)
    }
}
