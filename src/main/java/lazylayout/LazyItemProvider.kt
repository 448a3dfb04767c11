package lazylayout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.reflect.KProperty0

/** A lazy layout item provider: the items of a lazy layout: how many, their keys and content types, and how each is drawn. */
@OptIn(ExperimentalFoundationApi::class)
interface LazyItemProvider : LazyLayoutItemProvider

/**
 * [itemProvider] as the lazy layout reads it, together with the [modifier] and [itemContent] it was
 * built for and the [instance] state the layout keeps up to date. Every item question goes to
 * [itemProvider].
 */
@OptIn(ExperimentalFoundationApi::class)
class LazyLayoutItemProviderWrapper(
    @JvmField val itemProvider: LazyItemProvider,
    @JvmField val modifier: Modifier,
    @JvmField val itemContent: Function2<*, *, *>,
    @JvmField val instance: State<KProperty0<*>>,
) : LazyLayoutItemProvider {
    override val itemCount: Int get() = itemProvider.itemCount

    @Composable
    override fun Item(index: Int, key: Any) {
        itemProvider.Item(index, key)
    }

    override fun getKey(index: Int): Any = itemProvider.getKey(index)

    override fun getContentType(index: Int): Any? = itemProvider.getContentType(index)

    override fun getIndex(key: Any): Int = itemProvider.getIndex(key)
}
