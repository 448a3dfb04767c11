package app.event.detail

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView

/** Shows an event's match tracker page in [webView]. */
class MatchTrackerHelper(val webView: WebView) {

    /** Loads [url]; a null or empty url hides the tracker. */
    @SuppressLint("SetJavaScriptEnabled")
    fun showTracker(url: String?) {
        if (url.isNullOrEmpty()) {
            webView.visibility = View.GONE
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        webView.visibility = View.VISIBLE
    }
}
