/*
 * Shows a list of navigation entries as cards, each with a league icon and a title.
 * onCreateViewHolder inflates the item layout and builds its binding by hand, failing at once if a
 * required child is absent. onBindViewHolder fills only NavigationItemUI entries and attaches a
 * click handler that carries the holder's adapter and the item. ListAdapter compares old and new
 * lists through the shared DIFF_CALLBACK.
 */
package ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.core.modelui.NavigationItemUI
import be.evvaria.meridianbet.core.modelui.NavigationUI
import com.google.android.material.card.MaterialCardView
import databinding.BottomBarItemBinding
import app.ui.dialogs.LeagueIconLoader
import ui.selection.ItemDiffCallback
import ui.selection.ClickHandler as SelectionClickListener

class NavigationAdapter(
    val listener: FragmentCallback,
) : ListAdapter<NavigationUI, NavigationViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NavigationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558889, parent, false)
        // Id of the view currently looked up, reported if it is missing.
        var missingId = 2131362111
        // The card is looked up only to check that it exists and is never passed to the binding.
        // missingId moves to each id before its lookup, so a failed lookup is reported by the
        // right name. For example, if the card is found but the icon is not, missingId still holds
        // the icon's id when control drops to the throw below.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, missingId) != null) {
            missingId = 2131362690
            val leagueIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (leagueIcon != null) {
                missingId = 2131363945
                val leagueTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (leagueTitle != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException before any holder is made.
                    val layout = view as ConstraintLayout
                    val binding = BottomBarItemBinding(layout, leagueIcon, leagueTitle, 13)
                    return NavigationViewHolder(this, binding)
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // view rather than a bare number.
        val missingName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun onBindViewHolder(
        holder: NavigationViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        // Entries of any other NavigationUI subtype are skipped, and their holder's views are not
        // touched.
        when (item) {
            is NavigationItemUI -> {
                holder.binding.run {
                    rootLayout.setOnClickListener(SelectionClickListener(5, holder.adapter, item))
                    LeagueIconLoader.load(
                        leagueIcon,
                        item.regionIconName,
                        item.leagueId.toLong(),
                        true,
                    )
                    leagueTitle.text = item.caption
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * A single instance shared by every adapter of this class and handed to the ListAdapter
         * constructor.
         */
        val DIFF_CALLBACK = ItemDiffCallback<NavigationUI>(4)
    }
}
