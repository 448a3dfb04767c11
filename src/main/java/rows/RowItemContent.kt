package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import runtime.callComposable

/**
 * The content of a lazy list's row [index] of [items], in compiled form (hand-passed composer): the
 * item as text, on the whole width; a tap makes it the value of [selection]. [loadingFlag],
 * [extra] and [scope] are kept from the caller's list scope.
 */
@Suppress("UNCHECKED_CAST")
class RowItemContent(
    @JvmField val items: ArrayList<*>,
    @JvmField val loadingFlag: MutableState<*>,
    @JvmField val extra: List<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val selection: MutableState<*>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index]
        callComposable(composer) {
            Text(
                item.toString(),
                Modifier.fillMaxWidth()
                    .clickable { (selection as MutableState<Any?>).value = item }
                    .padding(16.dp)
            )
        }
    }
}
