package be.evvaria.meridianbet.shared.ui.view.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.BottomBarItemBinding
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI

/**
 * The bottom bar of the main screen: one item (layout bottom_bar_item) per [BottomBarItemUI].
 * A tap on an item sends its [MenuEvent] to [onTab] (a casino game item its game click, an item
 * of the app's own, below zero, its non-selectable click); a long
 * tap asks to replace the item at its index.
 */
class BottomBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @set:JvmName("storeOnTab")
    var onTab: ((MenuEvent) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setListener(listener: (MenuEvent) -> Unit) {
        onTab = listener
    }

    /** Replaces the bar's items with [items], in order. */
    fun setItems(items: List<BottomBarItemUI>) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val itemBinding = BottomBarItemBinding.inflate(LayoutInflater.from(context), this, false)
            itemBinding.title.text = item.displayName
            item.localCasinoBottomBarIcon()?.let { itemBinding.icon.setImageResource(it) }
            itemBinding.closeButton.visibility = View.GONE
            itemBinding.root.isSelected = item.isSelected
            itemBinding.root.setOnClickListener {
                val event = if (item.type == "CASINO_GAME" && item.casinoGameId != null) {
                    MenuEvent.MenuItemCasinoGameClick(item.id, item.casinoGameId, null)
                } else if (item.id < 0) {
                    // The app's own items (below zero, as the search's -3) open without becoming
                    // the selected tab.
                    MenuEvent.MenuItemNonSelectableClick(item.id)
                } else {
                    MenuEvent.MenuItemClicked(item.id)
                }
                onTab?.invoke(event)
            }
            itemBinding.root.setOnLongClickListener {
                onTab?.invoke(MenuEvent.MenuItemLongClicked(item.id, index))
                true
            }
            addView(itemBinding.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
