package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.MakeDonationValue

internal class MakeDonationPostTask(
    private val viewModel: CasinoListViewModel,
    private val amount: Double,
    private val flag: Boolean,
    private val text: String
) {
    suspend fun run() {
        // postValue can be called from a background thread, but quick repeat calls may deliver
        // only the last result.
        viewModel.loadingLiveData.postValue(viewModel.settingsUseCase.makeDonation(MakeDonationValue(amount, flag, text)))
    }
}
