package casino.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ClearFlagsCoroutine(
    private val sheetState: ModalBottomSheetState,
    private val isGameLaunched: Ref.ObjectRef<MutableState<Boolean>>,
    private val isChangingBalance: Ref.ObjectRef<MutableState<Boolean>>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Writes go through element, so whichever state each ref holds now is cleared, after
     * sheetState.hide() returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        isGameLaunched.element.value = false
        isChangingBalance.element.value = false
    }
}
