package app.ui.dialogs

import android.os.Handler
import android.os.Looper

/**
 * The main thread's handler, shared by the code that posts work to the UI.
 */
object HandlerHolder {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
