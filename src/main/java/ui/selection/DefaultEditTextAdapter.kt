/*
 * Lists field entries whose labels are their resolved hints, and hands a tapped entry to the
 * WidgetCallback. It uses the shared row layout, whole-object diffing (kind 2) and ClickHandler
 * kind 2, which reaches the callback through this adapter.
 */
package ui.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import databinding.AutocompleteItemBinding
import util.ResourceHelper
import fastlogin.WidgetCallback

class DefaultEditTextAdapter(val onEditTextClick: WidgetCallback) : ListAdapter<DefaultEditTextUI, DefaultEditTextViewHolder>(diffCallback) {

    companion object {
        /**
         * With kind 2, any change to an entry makes DiffUtil treat it as a new item.
         */
        val diffCallback = ItemDiffCallback<DefaultEditTextUI>(2)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DefaultEditTextViewHolder {
        return DefaultEditTextViewHolder(this, AutocompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: DefaultEditTextViewHolder, position: Int) {
        getItem(position).apply {
            // The hint is resolved with the row's own context, so resources follow that view's
            // configuration.
            holder.binding.label.text = ResourceHelper.resolve(hint, holder.binding.container.context)
            // A new listener per bind keeps clicks tied to the entry shown now.
            holder.binding.container.setOnClickListener(ClickHandler(2, holder.adapter, this))
        }
    }
}
