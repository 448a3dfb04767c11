package be.evvaria.meridianbet.shared.ui.view.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.BottomBarItemBinding
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import bottomnav.BottomBarEvent
import bottomnav.BottomCasinoGameClicked
import bottomnav.BottomItemClicked

/**
 * The expanded bottom bar: every menu item (layout bottom_bar_item), opened over the main screen
 * with [setExpanded]. Its bar events (an item selected or toggled) go to [onTab].
 */
class ExpandedBottomBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @set:JvmName("storeOnTab")
    var onTab: ((BottomBarEvent) -> Unit)? = null

    var expanded: Boolean = false
        private set

    init {
        orientation = VERTICAL
    }

    fun setListener(listener: (BottomBarEvent) -> Unit) {
        onTab = listener
    }

    /** Replaces the items with [items], in order. */
    fun setItems(items: List<BottomBarItemUI>) {
        removeAllViews()
        items.forEach { item ->
            val itemBinding = BottomBarItemBinding.inflate(LayoutInflater.from(context), this, false)
            itemBinding.title.text = item.displayName
            item.localCasinoBottomBarIcon()?.let { itemBinding.icon.setImageResource(it) }
            itemBinding.root.isSelected = item.isSelected
            // A tap chooses the item for the long-pressed slot: a casino game item its game.
            itemBinding.root.setOnClickListener {
                onTab?.invoke(
                    if (item.type == "CASINO_GAME" && item.casinoGameId != null) {
                        BottomCasinoGameClicked(item.id.toString(), item.id, item.casinoGameId)
                    } else {
                        BottomItemClicked(item.id.toString(), item.id)
                    }
                )
            }
            addView(itemBinding.root)
        }
    }

    @JvmName("updateExpanded")
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        setVisible(expanded)
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
