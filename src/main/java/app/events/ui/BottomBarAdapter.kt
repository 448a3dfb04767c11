/*
 * Renders bottom bar entries in a RecyclerView list. Each BottomBarItemUI is bound to an inflated
 * item view that shows its name and icon, with text color, icon tint and background chosen by the
 * item's selected and casino flags. Rows are compared through the shared DIFF_CALLBACK, and
 * tapping a row passes the item and the holder's listener to a WidgetClickListener.
 */
package app.events.ui

import activity.WidgetEventRouter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.databinding.BottomBarItemBinding
import app.http.InflateHelper
import app.ui.click.WidgetClickListener
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI

class BottomBarAdapter constructor(val listener: WidgetEventRouter) : ListAdapter<BottomBarItemUI, BottomBarViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BottomBarViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)

        binding.title.text = item.displayName
        binding.icon.setImageResource(item.icon)
        // The click listener is rebuilt on every bind, so a recycled view reports the item it
        // shows now rather than the one it showed before.
        binding.root.setOnClickListener(WidgetClickListener(12, item, holder.listener))


        // Selection wins over the casino flag: a selected casino item is black, an unselected
        // casino item is green, and any other item is light grey.
        val color = if (item.isSelected) {
            binding.root.context.getColor(R.color.black)
        } else {
            if (item.isCasino) {
                binding.root.context.getColor(R.color.green_17BB00)
            } else {
                binding.root.context.getColor(R.color.grey_light_A1ABAE)
            }
        }
        binding.title.setTextColor(color)
        binding.root.background = if (item.isSelected) {
            binding.root.context.getDrawable(R.drawable.background_other_bottom_bar_item_selected)
        } else {
            binding.root.context.getDrawable(R.drawable.background_other_bottom_bar_item)
        }

        // The icon tint repeats the title's three-way color rule so icon and text always match;
        // changing one rule means changing the other.
        binding.icon.setColorFilter(
            if (item.isSelected) {
                binding.root.context.getColor(R.color.black)
            } else {
                if (item.isCasino) {
                    binding.root.context.getColor(R.color.green_17BB00)
                } else {
                    binding.root.context.getColor(R.color.grey_light_A1ABAE)
                }
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomBarViewHolder {
        // The view is inflated without attaching it to the parent, because the RecyclerView
        // attaches item views itself.
        val view = InflateHelper.inflate(parent, 2131558868, parent, false)
        // Id of the child view reported when the binding cannot be created
        var missingId = 2131362690
        // Required children are looked up in turn, and missingId is moved forward before each
        // lookup so the exception names the view that was absent.
        val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362690)
        if (icon != null) {
            missingId = 2131363973
            val title = ViewBindings.findChildViewById<TextView>(view, 2131363973)
            if (title != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root type
                // throws ClassCastException here.
                val layout = view as ConstraintLayout
                val binding = BottomBarItemBinding(layout, icon, title, 11)
                return BottomBarViewHolder(this, binding)
            }
        }
        // Reached only when the icon or the title view cannot be found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * A single diff callback is held in the companion object and shared by every adapter
         * instance.
         */
        val DIFF_CALLBACK = DiffCallback<BottomBarItemUI>(3)
    }
}
