/*
 * After each edit, stores the typed text for the holder's row in SystemJalveDorAdapter and
 * switches the adapter back to PER_SYSTEM mode. It marks the row selected when the text is
 * non-empty, then recomputes that row's total stake and possible win.
 */
package jalvedor.inputs

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(
    val adapter: SystemJalveDorAdapter,
    val viewHolder: SystemJalveDorHolder,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        adapter.distributionMode = "PER_SYSTEM"
        val text = s.toString()
        // Rows without an entry in valueByPosition keep no text.
        adapter.valueByPosition[viewHolder.itemPosition]?.value =
            text
        if (text.isEmpty()) {
            adapter.selectedPositions.remove(
                viewHolder.itemPosition
            )
        } else {
            adapter.selectedPositions.add(viewHolder.itemPosition)
        }
        viewHolder.setTotalStakeForSystemInSystem(viewHolder.itemPosition)
        viewHolder.setPossibleWin(viewHolder.itemPosition)
    }
}
