/*
 * Feeds every emission of the casino games flow to a CasinoGamesCollector.
 */
package app.viewmodel

internal class CollectFlowTask(private val viewModel: CasinoViewModel) {
    suspend fun run() {
        viewModel.getClientUseCase.casinoRepository.gamesDataSource.gamesFlow.collect(
            CasinoGamesCollector(viewModel)
        )
    }
}
