/*
 * Adapter for a RecyclerView list of geolocation predictions. Each GeoPredictionModel becomes one
 * row that shows its description, held in a ConfigEndpoints holder built with this adapter and the
 * inflated row binding. Tapping a row hands a ClickActionListener the holder's adapter and the
 * tapped model, and DIFF_CALLBACK drives list updates.
 */
package app.registration.fields

import databinding.GeoPredictionItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.events.ui.DiffCallback
import app.listener.ClickActionListener
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import screen.GeoSelectionListener

class GeoPredictionAdapter(val listener: GeoSelectionListener) :
    ListAdapter<GeoPredictionModel, ConfigEndpoints>(
        DIFF_CALLBACK
    ) {

    companion object {
        val DIFF_CALLBACK = DiffCallback<GeoPredictionModel>(28)
    }

    override fun onBindViewHolder(holder: ConfigEndpoints, position: Int) {
        val model = getItem(position)
        val itemBinding = holder.binding
        // A null description shows as empty text.
        itemBinding.textDescription.text = model.description ?: ""
        itemBinding.container.setOnClickListener(ClickActionListener(24, holder.adapter, model))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigEndpoints {
        return ConfigEndpoints(
            this,
            GeoPredictionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            )
        )
    }
}
