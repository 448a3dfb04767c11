package app.event.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.SelectionUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the player pick one market of a player game: [gameName] and [marketTitle] head a row per
 * market of [markets], the one with [selectionId] marked as chosen. Set the fields before show();
 * the picked selection's id goes to [onSelected] and closes the sheet. [bet] tells whether the
 * pick is for the ticket (true) or the bet builder.
 */
class ChoosePlayerMarketBottomSheet : BottomSheetDialogFragment() {

    var selectionId: String = ""
    var markets: List<SelectionUI> = emptyList()
    var marketTitle: String = ""
    var gameName: String = ""
    var bet: Boolean = false
    var onSelected: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.text = "$gameName $marketTitle"
        layout.addView(title)
        for (market in markets) {
            val row = TextView(context)
            row.text = "${market.name} ${market.price}"
            row.isSelected = market.id == selectionId
            row.setOnClickListener {
                onSelected?.invoke(market.id)
                dismiss()
            }
            layout.addView(row)
        }
        return layout
    }
}
