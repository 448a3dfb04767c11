package app.forecast

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.RacingSelectionState

/**
 * The forecast grid of a virtual race: one row per runner, with the cells "1", "2" and "Any"
 * (columns 1 to 3, as AccountInteractor.setGalveBexSelections numbers them). A tapped cell goes
 * to [onSelect] as (column, row); rows count from 1. Cells the [selection] holds show selected.
 */
class ForecastAdapter(
    private val selection: RacingSelectionState,
    private val onSelect: (column: Int, row: Int) -> Unit,
) : RecyclerView.Adapter<ForecastAdapter.RowHolder>() {

    private var runners: List<String> = emptyList()

    /** Shows [names], the runners in start order. */
    fun submitRunners(names: List<String>) {
        runners = names
        notifyDataSetChanged()
    }

    class RowHolder(val layout: LinearLayout, val name: TextView, val cells: List<TextView>) :
        RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val name = TextView(context)
        layout.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val cells = listOf("1", "2", "Any").map { label ->
            TextView(context).apply { text = label; gravity = Gravity.CENTER }.also {
                layout.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f))
            }
        }
        return RowHolder(layout, name, cells)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = position + 1
        holder.name.text = "$row. ${runners[position]}"
        holder.cells[0].isSelected = selection.forecastFirst == row
        holder.cells[1].isSelected = selection.forecastSecond == row
        holder.cells[2].isSelected = selection.forecastAny.contains(row)
        holder.cells.forEachIndexed { index, cell ->
            cell.setOnClickListener { onSelect(index + 1, row) }
        }
    }

    override fun getItemCount(): Int = runners.size
}
