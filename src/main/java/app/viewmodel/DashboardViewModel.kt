package app.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.casino.sync.RegistrationUseCase
import app.usecase.GatewayUseCase
import app.usecase.UseCaseHandler
import be.evvaria.meridianbet.core.modelui.AccountDataUI
import be.evvaria.meridianbet.core.usecase.model.StartIpificationValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardViewModel(
    val repository: UseCaseHandler,
    val useCase: RegistrationUseCase,
    val useCase2: RegistrationUseCase,
    val useCase3: RegistrationUseCase,
    val useCase4: GatewayUseCase,
    val useCase5: RegistrationUseCase,
    val useCase6: GatewayUseCase
) : ViewModel() {

    /**
     * Star-projected types mean nothing can be posted without a cast, and observers read Any?.
     */
    val loadingLiveData: MutableLiveData<*> = MutableLiveData<Any>()
    val resultLiveData: MutableLiveData<*> = MutableLiveData<Any>()
    val messageLiveData: MutableLiveData<*> = MutableLiveData<Any>()
    val selectionLiveData: MutableLiveData<*> = MutableLiveData<Any>()
    val stateLiveData: MutableLiveData<*> = MutableLiveData<Any>()
    val eventLiveData: MutableLiveData<*> = MutableLiveData<Any>()

    // The player's address as the device's location gives it, which the personal-details sheet
    // fills its city and postal code from.
    val accountData = MutableLiveData<AccountDataUI?>()

    // The names the dashboard coroutines give the use cases: the registration use cases in order
    // (useCase, useCase2, useCase3, useCase5) and the two gateways (useCase4, useCase6).
    val secondUseCase: RegistrationUseCase
        get() = useCase2
    val fourthUseCase: RegistrationUseCase
        get() = useCase5
    val firstGateway: GatewayUseCase
        get() = useCase4
    val secondGateway: GatewayUseCase
        get() = useCase6

    /**
     * The mobile operator's sign-in of [phone] from [activity] (UseCaseHandler.startIpification);
     * the player's data the operator holds, or the step's error, go to resultLiveData.
     */
    fun startIpification(phone: String, activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.startIpification(StartIpificationValue(phone, activity)).postResult(resultLiveData)
        }
    }

    /**
     * The Yettel quick registration of [phone] (StartYettelRegistrationJob); the operator's data of
     * the subscriber, or the error, go to loadingLiveData.
     */
    fun startYettelRegistration(phone: String) {
        viewModelScope.launch(Dispatchers.IO) { StartYettelRegistrationJob(this@DashboardViewModel, phone).run() }
    }

    fun load() {

        // Runs on IO in viewModelScope; each load() call starts another job, and all end when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = BlinkingJob2(this))
    }
}
