package app.forecast

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.RacingSelectionState

/**
 * A racing bet's grid of a virtual race: one row per runner, with a cell per label of [labels]
 * (columns from 1, as AccountInteractor.setGalveBexSelections numbers them). A tapped cell goes
 * to [onSelect] as (column, row); rows count from 1. Cells that [picked] holds show selected.
 */
abstract class RacingGridAdapter(
    private val labels: List<String>,
    private val onSelect: (column: Int, row: Int) -> Unit,
) : RecyclerView.Adapter<RacingGridAdapter.RowHolder>() {

    private var runners: List<String> = emptyList()

    /** Whether the runner [row] is picked in [column]. */
    abstract fun picked(column: Int, row: Int): Boolean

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
        val cells = labels.map { label ->
            TextView(context).apply { text = label; gravity = Gravity.CENTER }.also {
                layout.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f))
            }
        }
        return RowHolder(layout, name, cells)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = position + 1
        holder.name.text = "$row. ${runners[position]}"
        holder.cells.forEachIndexed { index, cell ->
            cell.isSelected = picked(index + 1, row)
            cell.setOnClickListener { onSelect(index + 1, row) }
        }
    }

    override fun getItemCount(): Int = runners.size
}

/** The forecast grid: the cells "1", "2" and "Any" of the [selection]'s forecast picks. */
class ForecastAdapter(
    private val selection: RacingSelectionState,
    onSelect: (column: Int, row: Int) -> Unit,
) : RacingGridAdapter(listOf("1", "2", "Any"), onSelect) {

    override fun picked(column: Int, row: Int): Boolean = when (column) {
        1 -> selection.forecastFirst == row
        2 -> selection.forecastSecond == row
        else -> selection.forecastAny.contains(row)
    }
}

/** The tricast grid: the cells "1", "2", "3" and "Any" of the [selection]'s tricast picks. */
class TricastAdapter(
    private val selection: RacingSelectionState,
    onSelect: (column: Int, row: Int) -> Unit,
) : RacingGridAdapter(listOf("1", "2", "3", "Any"), onSelect) {

    override fun picked(column: Int, row: Int): Boolean = when (column) {
        1 -> selection.tricastFirst == row
        2 -> selection.tricastSecond == row
        3 -> selection.tricastThird == row
        else -> selection.tricastAny.contains(row)
    }
}
