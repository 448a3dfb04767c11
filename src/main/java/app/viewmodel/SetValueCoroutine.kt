/*
 * Stores the given holder as the casino view model's virtualGames value without suspending.
 */
package app.viewmodel

class SetValueCoroutine(
    private val viewModel: CasinoViewModel,
    private val value: StateHolder,
) {
    operator fun invoke() {
        viewModel.virtualGames.value = value
    }
}
