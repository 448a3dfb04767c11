package app.option

import app.analytics.AppHelper
import app.network2.ConfigurationRemoteSource
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The bank account actions of the option screens: fetching the options and their details, and
 * syncing them.
 */
class OptionUseCase(
    private val configurationRemoteSource: ConfigurationRemoteSource,
    private val bankRepository: AppHelper
) {

    /**
     * Fetches the bank configuration (the banks offered and how many accounts may be saved) and
     * stores it; on error the stored one stays.
     */
    suspend fun sync(): Result<Unit> {
        val result = configurationRemoteSource.getBankConfiguration()
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        (result as SuccessState).data?.let { bankRepository.saveBankConfiguration(it) }
        return SuccessState(Unit)
    }

    /** Saves the bank account [value] at the server; the server's refusal is returned as it is. */
    suspend fun createBankAccount(value: be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue): Result<*> =
        configurationRemoteSource.createBankAccount(value)
}
