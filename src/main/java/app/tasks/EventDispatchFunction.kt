/*
 * Dispatches one argument by kind: kind 0 forwards an accessibility event to the parent of the
 * owner's view, and any other kind starts snapshot observation of a node for the owner.
 */
package app.tasks

import android.view.accessibility.AccessibilityEvent
import app.measure.ObserveTask
import app.measure.SnapshotObserver
import kotlin.jvm.internal.Lambda

class EventDispatchFunction(
    val owner: AndroidViewHolder,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as AccessibilityEvent
                val owner = this.owner
                // The result is the parent's Boolean answer to the send request, passed back to
                // the caller.
                return owner.view.parent.requestSendAccessibilityEvent(owner.view, event)
            }
            else -> {
                val node = p1 as NodeState
                val owner = this.owner
                // Observation starts only when the node's own scopes include the node itself;
                // otherwise the call does nothing and returns Unit.
                if (node.scopes.contains(node)) {
                    val snapshotObserver: SnapshotObserver = owner.view.snapshotObserver
                    val observeTask = ObserveTask(6, node, owner)
                    snapshotObserver.observe(node, owner.updateFn, observeTask)
                }
                return Unit
            }
        }
    }
}
