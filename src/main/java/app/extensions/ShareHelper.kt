/*
 * Builds a plain-text send intent and opens it through the system chooser, titled with the
 * share_via string.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * Shares plain text through the system's chooser.
 */
object ShareHelper {

    fun share(activity: Activity, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The MIME type limits the chooser to apps that accept plain text.
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(shareIntent, ResourceHelper.getString(R.string.share_via, activity)))
    }
}
