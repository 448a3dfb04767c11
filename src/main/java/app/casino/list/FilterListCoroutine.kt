package app.casino.list

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Ends a lobby list's loading once its shown count is set: [loading] goes back to false. */
class FilterListCoroutine(private val loading: MutableState<Boolean>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = false
    }
}
