package app.viewmodel

import app.state.StateHolder

/**
 * Sets the casino view model's table games value to the given state holder.
 */
class ViewStateUpdater(
    private val target: CasinoViewModel,
    private val value: StateHolder
) {

    suspend fun update() {
        target.tableGames.value = value
    }
}
