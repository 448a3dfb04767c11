/*
 * Adapts two kinds of callback to one Function1 whose behaviour is set by the constructor used.
 * Kind 0 takes an ActionResult: it forwards it as a ScreenEvent, launches a SheetStateUpdate for
 * the bottom sheet on the coroutine scope, and writes two boolean states held in ObjectRefs. Kind
 * 1 acts as a LazyListScope builder that registers one lazy item per list element, each drawn by
 * RowItemContent.
 */
package casino.ui

import actions.ActionResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import events.ScreenEvent
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rows.RowItemContent
import rows.RowItemKey

@Suppress("UNCHECKED_CAST")
class ResultHandlerLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructors, 0 by the first and 1 by the second, and read by invoke to pick
     * a branch.
     */
    val kind: Int
    val payload: Any?
    val scope: CoroutineScope
    /**
     * This field, extra and stateOwner are typed Any? because each constructor stores different
     * types in them; invoke casts them back for its kind.
     */
    val loadingFlag: Any?
    val extra: Any?
    val stateOwner: Any?

    constructor(
        onEvent: Function1<*, *>,
        scope: CoroutineScope,
        loadingFlag: Ref.ObjectRef<*>,
        extra: Ref.ObjectRef<*>,
        stateOwner: ModalBottomSheetState
    ) {
        // Here loadingFlag and extra are ObjectRefs whose elements must be MutableState<Boolean>.
        kind = 0
        payload = onEvent
        this.scope = scope
        this.loadingFlag = loadingFlag
        this.extra = extra
        this.stateOwner = stateOwner
    }

    constructor(
        items: ArrayList<*>,
        loadingFlag: MutableState<*>,
        extra: List<*>,
        scope: CoroutineScope,
        stateOwner: MutableState<*>
    ) {
        // Kind 1 keeps an item list, a MutableState, a list, the scope and another MutableState,
        // all passed unchanged to RowItemContent.
        kind = 1
        payload = items
        this.loadingFlag = loadingFlag
        this.extra = extra
        this.scope = scope
        this.stateOwner = stateOwner
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val result = p1 as ActionResult
                val screenEvent = ScreenEvent(result, null)
                (payload as Function1<Any?, Any?>).invoke(screenEvent)
                // The sheet update runs in a new coroutine, so invoke can return before it
                // finishes, while the two state writes below take effect immediately.
                scope.launch(block = SheetStateUpdate(stateOwner as ModalBottomSheetState, null))
                val ref = loadingFlag as Ref.ObjectRef<*>
                (ref.element as MutableState<Boolean>).value = true
                val progress = extra as Ref.ObjectRef<*>
                (progress.element as MutableState<Boolean>).value = false
                return Unit
            }

            else -> {
                val listScope = p1 as LazyListScope
                // RowItemKey(0) is cast to a selector that is applied to each item to build its
                // key.
                val keySelector = RowItemKey(0) as (Any?) -> Any
                val items = payload as ArrayList<*>
                val size = items.size
                // A row's key is its index with the key selector's value, so equal items still get
                // their own keys; content types are all null
                val key: (Int) -> Any = { index -> index to keySelector(items[index]) }
                val contentType: (Int) -> Any? = { null }
                val handler = RowItemContent(
                    items,
                    loadingFlag as MutableState<*>,
                    extra as List<*>,
                    scope,
                    stateOwner as MutableState<*>
                )
                // Wraps the RowItemContent handler as a composable item lambda, so each lazy row
                // calls it with that row's index.
                val itemContent = composableLambdaInstance(
                    -1091073711, true, handler
                ) as @Composable LazyItemScope.(Int) -> Unit
                // Emits size entries keyed by index and RowItemKey(0), all with a null content type.
                listScope.items(size, key, contentType, itemContent)
                return Unit
            }
        }
    }
}
