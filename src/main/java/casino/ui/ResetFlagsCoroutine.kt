package casino.ui

import L.d1_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ResetFlagsCoroutine(
    private val sheetState: d1_2,
    private val isGameLaunched: Ref.ObjectRef<MutableState<Boolean>>,
    private val isChangingBalance: Ref.ObjectRef<MutableState<Boolean>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both flags are cleared only after sheetState.b() returns. If it throws, they keep their
     * values.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
        isGameLaunched.element.value = false
        isChangingBalance.element.value = false
    }
}
