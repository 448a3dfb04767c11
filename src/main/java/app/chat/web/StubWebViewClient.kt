/*
 * A WebViewClient whose kind only chooses between doing nothing extra and the default behaviour.
 * Kind 0 skips the superclass in `onPageFinished`. Kinds 1 to 3 return false from
 * `shouldOverrideUrlLoading`, so the WebView loads every link itself. Kinds 1 and 2 log errors
 * before the default handling.
 */
package app.chat.web

import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Any kind outside 0 to 3 gets plain WebViewClient behaviour in every overridden callback.
 */
class StubWebViewClient(val kind: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0->{
                return
            }

            else ->{
                return  super.onPageFinished(view, url)
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        when (kind) {
            1->{
                Log.d("d", "onReceivedError: $error")
                super.onReceivedError(view, request, error)
            }
            2->{
                Log.d("g", "onReceivedError: $error")
                super.onReceivedError(view, request, error)
            }
            3->{
                super.onReceivedError(view, request, error)
            }

            else ->{
                return  super.onReceivedError(view, request, error)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (kind) {
            1 -> {
                // False for kinds 1 to 3 lets the WebView load any url without asking the app.
                return false
            }
            2 -> {
                return false
            }
            3 -> {
                return false
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
