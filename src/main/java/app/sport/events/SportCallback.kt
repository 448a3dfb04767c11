/*
 * Handles two kinds of callback in one Function1, and the constructor's mode decides which: mode 0
 * takes a picked SportUI, and any other mode takes a ChooseGameResult. Both paths act on the given
 * SportEventsFragment. The untyped payload is cast to a CasinoPromotionBinding in mode 0 and to a
 * ChangeHeaderGame otherwise, so a payload of another type throws ClassCastException.
 */
package app.sport.events

import be.evvaria.meridianbet.core.modelui.SportUI
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTabFilter
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTimeFilter
import app.databinding.CasinoPromotionBinding
import choosegame.ChooseGameCleared
import choosegame.ChooseGameResult
import choosegame.ChooseGameSelected
import app.ui.event.ChangeHeaderGame
import state.SelectionState
import app.viewmodel.selectGame

class SportCallback(private val fragment: SportEventsFragment, private val payload: Any?, private val mode: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val sport = value as SportUI
                SelectionState.selectedId = -1L
                val timeFilter = fragment.binding!!.timeFilter as SportTimeFilter
                // The hour is set to ALL before it is read back, so the view model always receives
                // ALL as its hour here.
                timeFilter.hour = "ALL"
                val content = fragment.getMainViewModel()
                val time = timeFilter.time
                val hour = timeFilter.hour
                content.timeFilterOption = time
                content.hour = hour
                // Sports with onlyOutrightStandard open tab 2 and all others open tab 0. The
                // payload's tab filter is then synced to the view model's selectedTab.
                fragment.selectTab(if (sport.onlyOutrightStandard) 2 else 0, false)
                ((payload as CasinoPromotionBinding).tabFilter as SportTabFilter).selectTab(fragment.getMainViewModel().selectedTab, false)
                fragment.selectSport(sport.id)
            }
            else -> {
                val result = value as ChooseGameResult
                when (result) {
                    is ChooseGameSelected -> {
                        fragment.standardAdapterRef?.get()?.updateHeader((payload as ChangeHeaderGame).sportId)
                        fragment.getStandardViewModel().selectGame((payload as ChangeHeaderGame).sportId, result.gameId)
                        // Both outcomes hide the header decoration and redraw the whole adapter.
                        // Only a selection also updates the header and the selected game, using
                        // the payload's sportId.
                        fragment.headerItemDecoration.setHeaderVisible = false
                        fragment.standardAdapterRef?.get()?.notifyDataSetChanged()
                    }
                    is ChooseGameCleared -> {
                        fragment.headerItemDecoration.setHeaderVisible = false
                        fragment.standardAdapterRef?.get()?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
