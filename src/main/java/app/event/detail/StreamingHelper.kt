package app.event.detail

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.widget.TextView

/**
 * Plays an event's stream in [webView]; while no stream can be shown, [messageView] (the "log in
 * to watch" notice) is shown instead.
 */
class StreamingHelper(val webView: WebView, val messageView: TextView) {

    /** Loads [url] into the web view; a null or empty url hides it and shows the notice. */
    @SuppressLint("SetJavaScriptEnabled")
    fun showStream(url: String?) {
        if (url.isNullOrEmpty()) {
            webView.visibility = View.GONE
            messageView.visibility = View.VISIBLE
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        messageView.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }
}
