package verification

import android.content.Context
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The views of a dialog that shows a web page: the page, and a progress bar over it until the
 * page has loaded.
 */
class WebDialogBinding(val root: FrameLayout, val webView: WebView, val progressBarWebView: ProgressBar) {

    companion object {
        fun create(context: Context): WebDialogBinding {
            val root = FrameLayout(context)
            val webView = WebView(context)
            val progressBar = ProgressBar(context)
            root.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            root.addView(progressBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return WebDialogBinding(root, webView, progressBar)
        }
    }
}
