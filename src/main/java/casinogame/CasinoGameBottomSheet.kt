package casinogame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.ResourceHelper

/**
 * The sheet a casino game of the home page opens: the game's name, play (a guest is sent to sign
 * in), play for fun, play with bonus (for a logged-in player) and favourite. Set [game],
 * [isLoggedIn] and [onEvent] right after show(); the choice goes to [onEvent] and closes the sheet.
 */
class CasinoGameBottomSheet : BottomSheetDialogFragment() {

    var game: HomeCasinoGameUI? = null
    var isLoggedIn: Boolean = false
    var onEvent: ((CasinoPlayEvent) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val current = game ?: return layout
        val name = TextView(context)
        name.text = current.name
        layout.addView(name)
        layout.addView(button(R.string.play) { PlayGameEvent(current) })
        layout.addView(button(R.string.play_for_fun) { PlayForFunEvent(current) })
        if (isLoggedIn) {
            layout.addView(button(R.string.bonus_label) { PlayWithBonusEvent(current) })
        }
        layout.addView(button(R.string.label_favorite) { FavoriteClickedEvent(current) })
        return layout
    }

    private fun button(textId: Int, event: () -> CasinoPlayEvent): Button {
        val button = Button(requireContext())
        button.text = ResourceHelper.getString(textId, requireContext())
        button.setOnClickListener {
            onEvent?.invoke(event())
            dismiss()
        }
        return button
    }
}
