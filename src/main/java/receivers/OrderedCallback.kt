package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import callbacks.ResultListener

/**
 * The final receiver of an ordered broadcast; the kind selects what it does with the result: 1
 * gives a push back to its [ResultListener] to be shown when no receiver of the app took it (the
 * result code is still the initial 0).
 */
class OrderedCallback(@JvmField val target: Any?, @JvmField val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> {
                if (resultCode == 0) {
                    (target as ResultListener).showNotification(context, intent, null)
                }
            }
        }
    }
}
