package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountInteractor
import app.casino.sync.CasinoDataFetcher
import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * The account settings' view model: sends the account form (UpdateMyAccountSource) and saves the
 * default stake (SaveDefaultPayinJob), posting each outcome to [stateLive].
 */
class AccountViewModel(
    /** The account's data calls; submitForm sends the changed account fields. */
    val repository: CasinoDataFetcher,
    /** The account's use cases; updateSettings saves the default stake. */
    val languageUseCase: AccountInteractor,
) : ViewModel() {

    /** The outcome of the account form and of the default stake save. */
    val stateLive = MutableLiveData<LoadingResource>()

    /** The default stake loaded into the pay-in dialog, which its reset puts back. */
    var lastAmount: Double = 0.0
}

/** Sends the changed account fields (the account is refreshed after a successful update). */
suspend fun CasinoDataFetcher.submitForm(value: UpdateMyAccountValue) = updateMyAccount(value)
