/*
 * Sets the casino view model's topGames value to the given holder.
 */
package app.viewmodel

suspend fun updateLiveDataValue(
    viewModel: CasinoViewModel,
    value: StateHolder,
) {
    viewModel.topGames.value = value
}
