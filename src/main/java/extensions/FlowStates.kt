package extensions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import runtime.callComposableFor

/** collectAsState for callers that pass the composer by hand. */
object FlowStates {
    /** A state that follows [flow], starting from its current value. */
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        callComposableFor(composer) { flow.collectAsState() }
}
