/*
 * Shows language choices in a list and binds each LanguageUI's display name, icon and click
 * listener. Each row is inflated with a check that every required child view exists. Identity and
 * change detection come from DiffCallback code 0, which compares only the language field.
 */
package app.events.ui

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.http.InflateHelper
import app.databinding.BottomBarItemBinding
import app.ui.click.WidgetClickListener
import util.ResourceHelper
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.LanguageUI
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class LanguageAdapter(
    val onLanguageClick: ((LanguageUI) -> Unit)
) : ListAdapter<LanguageUI, LanguageViewHolder>(diffCallback) {

    companion object {
        /**
         * typeAdapter is a const, so its value is already fixed when diffCallback is built, even
         * though it is declared after it.
         */
        val diffCallback = DiffCallback<LanguageUI>(LanguageAdapter.typeAdapter)
        const val typeAdapter = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // Each lookup below runs only if the previous one succeeded, and missingId is moved
        // forward before each one. As a result, the exception names the first child that is absent
        // from the inflated layout.
        val view = InflateHelper.inflate(parent, 2131558841, parent, false)
        // id of the first child view that could not be found
        var missingId = 2131362107
        if (ViewBindings.findChildViewById<CardView>(view, 2131362107) != null) {
            missingId = 2131362108
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362108) != null) {
                missingId = 2131362696
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362696)
                if (icon != null) {
                    missingId = 2131363942
                    val label = ViewBindings.findChildViewById<TextView>(view, 2131363942)
                    if (label != null) {
                        missingId = 2131364505
                        if (ViewBindings.findChildViewById<View>(view, 2131364505) != null) {
                            // The root itself is used as the ConstraintLayout passed to the
                            // binding, so a layout with any other root type fails here with
                            // ClassCastException.
                            val layout = view as ConstraintLayout
                            return LanguageViewHolder(
                                this,
                                BottomBarItemBinding(layout, icon, label, 9)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val ui = getItem(position)
        val binding = holder.binding
        // The stored language value is converted to a display name and passed through
        // ResourceHelper.formatText before it is shown.
        binding.label.text = ResourceHelper.formatText(LanguageUtil.getDisplayName(ui.language))
        binding.icon.setImageResource(ui.icon)
        // A new listener is set on every bind, so a recycled row carries the item it now shows and
        // not the one it showed before.
        binding.layout.setOnClickListener(WidgetClickListener(9, holder.adapter, ui))
    }
}
