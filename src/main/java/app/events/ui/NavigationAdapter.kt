/*
 * Builds the side navigation list from NavigationUI items, choosing one of three row layouts per
 * item and leaving per-item binding to each holder's bind. getItemViewType maps headers to 1,
 * items whose type is "EMPTY-LEAGUE" to 3, and everything else to 2. onCreateViewHolder then
 * inflates the layout that matches. NavigationItemViewHolder reads fragmentManager, and
 * NavigationClickListener turns row clicks into LeftMenuEvent values passed to listener.
 */
package app.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.http.InflateHelper
import app.ui.binding.CasinoPromotionBinding
import app.ui.binding.GradientHolder
import app.ui.binding.LimitAvailabilityDao
import app.ui.listeners.ReportSearchListener
import be.evvaria.meridianbet.core.modelui.NavigationHeaderUI
import be.evvaria.meridianbet.core.modelui.NavigationItemUI
import be.evvaria.meridianbet.core.modelui.NavigationUI

class NavigationAdapter(
    val fragmentManager: FragmentActivity,
    val listener: ReportSearchListener
) : ListAdapter<NavigationUI, NavigationBaseViewHolder>(diffCallback) {

    companion object {
        val diffCallback = DiffCallback<NavigationUI>(NavigationAdapter.typeAdapter)
        const val typeAdapter = 1
    }

    /**
     * The header check comes first, so any NavigationHeaderUI gets 1. For example, a
     * NavigationItemUI with type "LEAGUE" gets 2, and one with type "EMPTY-LEAGUE" gets 3.
     */
    override fun getItemViewType(position: Int): Int {
        val ui = getItem(position)
        return when {
            ui is NavigationHeaderUI -> 1
            ui is NavigationItemUI && ui.type == "EMPTY-LEAGUE" -> 3
            else -> 2
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NavigationBaseViewHolder {
        return when (viewType) {
            1 -> {
                // For the header row, children are checked in sequence while missingId tracks the
                // next one expected, so a layout lacking several children reports only the first
                // missing one.
                val view = InflateHelper.inflate(parent, 2131558846, parent, false)
                // id of the first child view that could not be found
                var missingId = 2131362664
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362664)
                if (icon != null) {
                    val layout = view as ConstraintLayout
                    missingId = 2131363845
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363845)
                    if (title != null) {
                        missingId = 2131364182
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131364182)
                        if (subtitle != null) {
                            missingId = 2131364453
                            if (ViewBindings.findChildViewById<View>(view, 2131364453) != null) {
                                missingId = 2131364455
                                if (ViewBindings.findChildViewById<View>(view, 2131364455) != null) {
                                    // The root ConstraintLayout fills two slots of
                                    // CasinoPromotionBinding. The two plain views looked up last
                                    // are checked for presence only and are not stored.
                                    return NavigationHeaderViewHolder(
                                        this,
                                        CasinoPromotionBinding(layout, icon, layout, title, subtitle, 14)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Regular items are inflated through GradientHolder.inflate, without the manual checks
            // used for the other two types. Any unrecognized view type also reaches this same
            // holder through the final branch.
            2 -> NavigationItemViewHolder(
                this,
                GradientHolder.inflate(LayoutInflater.from(parent.context), parent)
            )

            3 -> {
                // For the empty-league row, the image view and the trailing plain view must exist,
                // but only the group and the label are kept in the binding.
                val view = InflateHelper.inflate(parent, 2131558844, parent, false)
                // id of the first child view that could not be found
                var missingId = 2131362456
                val group = ViewBindings.findChildViewById<Group>(view, 2131362456)
                if (group != null) {
                    missingId = 2131362587
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362587) != null) {
                        missingId = 2131363757
                        val label = ViewBindings.findChildViewById<TextView>(view, 2131363757)
                        if (label != null) {
                            missingId = 2131364574
                            if (ViewBindings.findChildViewById<View>(view, 2131364574) != null) {
                                val layout = view as ConstraintLayout
                                return NavigationEmptyViewHolder(
                                    LimitAvailabilityDao(layout, group, label, 0)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> NavigationItemViewHolder(
                this,
                GradientHolder.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }

    /**
     * All per-item work is done in the holder's bind. NavigationItemViewHolder ignores models that
     * are not items, so if an item reaches the wrong holder, that row is left unbound instead of
     * throwing.
     */
    override fun onBindViewHolder(holder: NavigationBaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
