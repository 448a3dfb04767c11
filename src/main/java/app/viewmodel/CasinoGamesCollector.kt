package app.viewmodel

import app.ui.UiStateFactory
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes the game list of each successful result into the [CasinoViewModel] state selected by [kind].
 *
 * @param kind 0 = hot section, 1 = new section, other = live section.
 */
class CasinoGamesCollector(
    private val owner: CasinoViewModel,
    private val kind: Int,
) : FlowCollector<Result<*>> {
    /**
     * Non-success results and null data are ignored, so the section keeps its previous list while
     * loading or after an error.
     */
    override suspend fun emit(value: Result<*>) {
        // kind is fixed per collector, so each instance updates one section only; any value other
        // than 0 or 1 selects live.
        when (kind) {
            0 -> {
                if (value is SuccessState<*>) {
                    (value.data as List<CasinoGameUI>?)?.let { owner.hotGames.value = UiStateFactory.toUiState(it) }
                }
            }
            1 -> {
                if (value is SuccessState<*>) {
                    (value.data as List<CasinoGameUI>?)?.let { owner.newGames.value = UiStateFactory.toUiState(it) }
                }
            }
            else -> {
                if (value is SuccessState<*>) {
                    (value.data as List<CasinoGameUI>?)?.let { owner.liveGames.value = UiStateFactory.toUiState(it) }
                }
            }
        }
    }
}
