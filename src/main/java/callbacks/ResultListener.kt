package callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

/**
 * Told when a push that was offered to the app comes back unhandled: it then shows the push as a
 * notification, with bitmap as its picture when there is one.
 */
interface ResultListener {
    fun showNotification(context: Context, intent: Intent, bitmap: Bitmap?)
}
