package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import app.analytics.AppDependencies
import be.evvaria.meridianbet.core.modelui.SendDonationUI
import be.evvaria.meridianbet.core.modelui.DonationUI
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.lifecycle.ViewModel
import app.account.AccountInteractor
import app.account.AccountInteractor as CasinoFavouritesUseCase
import app.account.AccountInteractor as CasinoGamesUseCase

/**
 * Exposes four untyped LiveData holders. Each starts with no value, so observers get nothing until
 * something posts to it.
 */
class CasinoListViewModel(
    val gamesUseCase: CasinoGamesUseCase,
    val categoriesUseCase: CasinoGamesUseCase,
    val favouritesUseCase: CasinoFavouritesUseCase,
    val settingsUseCase: AccountInteractor
): ViewModel() {
    val gamesLiveData = MutableLiveData<Any>()
    val favouritesLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()

    // region Donation screen (loadingLiveData holds the result of a donation, see MakeDonationPostTask)

    /** True while a donation request runs. */
    val showLoading = MutableLiveData<Boolean>()

    /** The page the server gives for a completed donation (its success message), to show in the app. */
    val payment: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(loadingLiveData) { result ->
            ((result as? SuccessState<*>)?.data as? SendDonationUI)?.message?.takeIf { it.isNotEmpty() }?.let { value = it }
        }
    }

    /** Whether the campaign shown has donors, i.e. anything was donated to it. */
    val hasDonators = MutableLiveData<Boolean>()

    /** The campaigns the donations list shows. */
    val donations = MutableLiveData<List<DonationUI>>()

    /** Reads the campaigns from the server into [donations]; a failure leaves them as they were. */
    fun loadDonations() {
        viewModelScope.launch(Dispatchers.IO) {
            ((settingsUseCase.getDonations() as? SuccessState<*>)?.data as? List<*>)?.let { donations.postValue(it.filterIsInstance<DonationUI>()) }
        }
    }

    /** Loads the donation campaign [id] (the selected campaign) for the screen. */
    fun load(id: Long) {
        val donation = AppDependencies.selectedDonation?.takeIf { it.id == id }
        hasDonators.postValue((donation?.donatedSum ?: 0.0) > 0.0)
    }

    // endregion
}
