package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountInteractor
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * The account settings' view model: saves the default stake (SaveDefaultPayinJob) through the
 * account's use cases and posts the outcome to [stateLive].
 */
class AccountViewModel(
    /** The account's use cases; updateSettings saves the default stake. */
    val languageUseCase: AccountInteractor,
) : ViewModel() {

    /** The outcome of the account form and of the default stake save. */
    val stateLive = MutableLiveData<LoadingResource>()
}
