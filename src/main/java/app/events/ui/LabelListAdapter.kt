/*
 * Shows a list of label strings, each as translated text in its own clickable row. ListAdapter
 * diffs submitted lists with DIFF_CALLBACK, and onBindViewHolder gives each row a
 * WidgetClickListener carrying this adapter and the raw string.
 */
package app.events.ui

import app.databinding.LabelItemBinding
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.http.InflateHelper
import app.labels.LabelClickHandler
import app.ui.click.WidgetClickListener
import util.ResourceHelper
import java.util.Locale

class LabelListAdapter(val clickHandler: LabelClickHandler) : ListAdapter<String, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the label item layout and bind its text view
        val view = InflateHelper.inflate(parent, 2131558867, parent, false)
        // A missing text view throws a NullPointerException naming its resource, so no holder is
        // built without its text view.
        val labelText = ViewBindings.findChildViewById<TextView>(view, 2131364026)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364026))
        return LabelViewHolder(this, LabelItemBinding(view as ConstraintLayout, labelText, 5))
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only creates LabelViewHolder.
        // Locale.ROOT lowercasing makes "Live" always give the key "label_live", whatever the
        // device locale.
        val item = getItem(position)
        (holder as LabelViewHolder).binding.labelText.text = ResourceHelper.translate("label_${item.lowercase(Locale.ROOT)}")
        holder.binding.rootLayout.setOnClickListener(WidgetClickListener(11, holder.adapter, item))
    }
    
    companion object {
        val DIFF_CALLBACK = DiffCallback<String>(2)
    }
}
