/*
 * Restarts the odds blink: it cancels and awaits the Job in the shared holder, then launches a new
 * OddsBlinkJob on the main dispatcher in GlobalScope and stores that Job back in the holder.
 */
package app.odds

import android.widget.ImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class OddsAnimationLauncher(
    private val holder: Ref.ObjectRef<Job?>,
    private val mode: Int,
    private val firstView: ImageView,
    private val secondView: ImageView
) {

    suspend fun run() {
        val existing = holder.element
        if (existing != null) {
            // Waiting for the old job to finish keeps the old and new blink from overlapping.
            existing.cancelAndJoin()
        }
        holder.element = null
        val scope = GlobalScope
        holder.element = scope.launch(Dispatchers.Main) {
            OddsBlinkJob(mode, firstView, secondView).run()
        }
    }
}
