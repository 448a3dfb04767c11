package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountInteractor
import app.sport.registration.RegistrationSportUseCases
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Identity verification (check-in). The verification flow reports its events through
 * [widgetCallback] to [checkInError]; when it succeeds, [startCheckIn] logs in with the id it
 * reports, and the outcome goes to [flowState], which the deposit and withdraw dialogs watch as
 * walletResult, paymentResult and userData. [walletData] holds that id while the login runs.
 */
class CheckInViewModel(
    val checkInRepository: AccountInteractor,
    val sessionRepository: RegistrationSportUseCases
) : ViewModel() {

    val flowState = MutableLiveData<LoadingResource>()

    val checkInError = MutableLiveData<LoadingResource>()

    val walletData = MutableLiveData<String?>()

    val walletResult: LiveData<LoadingResource>
        get() = flowState

    val paymentResult: LiveData<LoadingResource>
        get() = flowState

    val userData: LiveData<LoadingResource>
        get() = flowState

    fun startCheckIn(appId: String) {
        walletData.postValue(appId)
        viewModelScope.launch(Dispatchers.IO) {
            checkInLoginSuspend(appId)
            walletData.postValue(null)
        }
    }

    fun widgetCallback(event: Any?) {
        checkInError.postValue(LoadingResource(SuccessState(event)))
    }
}
