package app.callbacks

import app.home.HomeFragment
import app.ui.event.ChooseGameEvent
import app.viewmodel.selectGame
import choosegame.ChooseGameResult
import choosegame.ChooseGameSelected

/**
 * What the choose-game dialog reports, by [kind]: 14 is a home screen game ([payload] its
 * [ChooseGameEvent], [target] the [HomeFragment]); the picked game is stored and the lists that
 * show it are redrawn.
 */
class ChooseGameCallback(private val kind: Int, private val payload: Any?, private val target: Any?) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            14 -> {
                val result = value as ChooseGameResult
                val fragment = target as HomeFragment
                if (result is ChooseGameSelected) {
                    fragment.homeViewModel.selectGame((payload as ChooseGameEvent).category, result.gameId)
                }
                fragment.casinoAdapter?.get()?.notifyDataSetChanged()
                fragment.boostEventsAdapter?.get()?.notifyDataSetChanged()
            }
        }
    }
}
