package observers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import callbacks.CallbackWrapper
import logging.Logger2

/**
 * Gets the location an IM verification endpoint (url) redirected to; kind 1 opens it from the
 * activity the callback wraps, where the messenger app takes over.
 */
class RedirectObserver(
    private val kind: Int,
    private val callback: CallbackWrapper,
    private val url: String,
) : Observer<String?> {

    override fun onChanged(value: String?) {
        val logger = Logger2.getInstance()
        logger.log("${logger.tag}getRedirect $url -> $value \n")
        if (kind == 1 && value != null) {
            (callback.result as Activity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
        }
    }
}
