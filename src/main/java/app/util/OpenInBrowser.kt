package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in the app that handles web links, outside this app.
 */
fun Activity.openInBrowser(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
