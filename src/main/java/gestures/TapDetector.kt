package gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A pointerInput block that reports each tap's position (a boxed Offset) to [onTap].
 * [kind] is the id the callers pass along; [continuation] is unused (null when built).
 */
class TapDetector(
    @JvmField val kind: Int,
    @JvmField val onTap: (Any?) -> Unit,
    @JvmField val continuation: Any?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { onTap(it) })
    }
}
