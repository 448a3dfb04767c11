/*
 * Makes a donation as a coroutine block, posting showLoading true, then the use case's return
 * value to loadingLiveData, then false.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.MakeDonationValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class MakeDonationPostTask(
    private val viewModel: CasinoListViewModel,
    private val amount: Double,
    private val flag: Boolean,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts and discards a continuation, delegating to the primary constructor.
     */
    constructor(viewModel: CasinoListViewModel, amount: Double, flag: Boolean, text: String, completion: Continuation<*>?) :
        this(viewModel, amount, flag, text)

    // Launched as a coroutine block (see ReportActions).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.showLoading.postValue(true)
        viewModel.loadingLiveData.postValue(viewModel.settingsUseCase.makeDonation(MakeDonationValue(amount, flag, text)))
        // Runs only if makeDonation returns; if it throws, showLoading stays true.
        viewModel.showLoading.postValue(false)
    }
}
