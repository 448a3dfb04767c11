/*
 * Makes a donation and posts the use case's return value to errorLiveData, without toggling any
 * loading state.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.MakeDonationValue

internal class MakeDonationLiveTask(
    private val viewModel: CasinoListViewModel,
    private val amount: Double,
    private val flag: Boolean,
    private val text: String
) {
    suspend fun run() {
        viewModel.errorLiveData.postValue(viewModel.settingsUseCase.makeDonation(MakeDonationValue(amount, flag, text)))
    }
}
