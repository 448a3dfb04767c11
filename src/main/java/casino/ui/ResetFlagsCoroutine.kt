package casino.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ResetFlagsCoroutine(
    private val sheetState: ModalBottomSheetState,
    private val isGameLaunched: Ref.ObjectRef<MutableState<Boolean>>,
    private val isChangingBalance: Ref.ObjectRef<MutableState<Boolean>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both flags are cleared only after sheetState.hide() returns. If it throws, they keep their
     * values.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        isGameLaunched.element.value = false
        isChangingBalance.element.value = false
    }
}
