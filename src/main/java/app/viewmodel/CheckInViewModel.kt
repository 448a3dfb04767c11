package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountInteractor
import app.sport.registration.RegistrationSportUseCases
import be.evvaria.meridianbet.core.usecase.model.StartCheckInFlowModel
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.CheckInUseCases

/**
 * Identity verification (check-in). [startCheckInFlow] starts the verification flow, which
 * reports its events through [widgetCallback] to [checkInError]; when it succeeds, [startCheckIn]
 * logs in with the id it reports, and the outcome goes to [flowState], which the deposit and
 * withdraw dialogs watch as walletResult, paymentResult and userData. [walletData] holds that id
 * while the login runs.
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
            // An approved check-in verifies the account on the server: the stored account takes
            // its status from there.
            (checkInRepository.first as CheckInUseCases).accountRepository.refreshAccount()
            walletData.postValue(null)
        }
    }

    /**
     * Starts the identity check [flowName] (StartCheckInFlowJob) for the signed-in player whose
     * account the server hasn't verified yet; nothing for a verified account or a guest.
     */
    fun startCheckInFlow(flowName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val account = (checkInRepository.first as CheckInUseCases).accountRepository.getStoredAccount()
            if (account != null && account.verified != true) {
                app.viewmodel.startCheckInFlow(StartCheckInFlowModel(flowName, account.accountId), this@CheckInViewModel)
            }
        }
    }

    fun widgetCallback(event: Any?) {
        checkInError.postValue(LoadingResource(SuccessState(event)))
    }
}
