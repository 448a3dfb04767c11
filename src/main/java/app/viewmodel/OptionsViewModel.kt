package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.option.OptionUseCase
import app.option.OptionsMapper
import app.option.OptionsRepository
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Two pairs of use cases and repositories, plus two mappers, feed the option screens.
 */
class OptionsViewModel(
    val fetchOptionsUseCase: OptionUseCase,
    val fetchDetailsUseCase: OptionUseCase,
    val optionRepository: OptionsRepository,
    val detailRepository: OptionsRepository,
    val syncUseCase: OptionUseCase,
    val filterMapper: OptionsMapper,
    val sortMapper: OptionsMapper,
) : ViewModel() {

    // Set by the search screen when it asks for the first page again.
    var refreshRequested = false
    var currentPage = 0

    val optionsLive        = MutableLiveData<LoadingResource>()
    val detailsLive           = MutableLiveData<LoadingResource>()
    val selectionLive = MutableLiveData<Unit>()
    val errorLive        = MutableLiveData<Unit>()
    val loadingLive     = MutableLiveData<Boolean>()
    /**
     * Recomputes through OptionsSwitchMap index 0 on every loadingLive change, so posting a
     * loading flag also re-triggers it.
     */
    val selectedOption = loadingLive.switchMap(OptionsSwitchMap(this, 0))
    val queryLive        = MutableLiveData<Any>()
    /**
     * Follows queryLive the same way, using index 1.
     */
    val searchResults      = queryLive.switchMap(OptionsSwitchMap(this, 1))

    // The names the withdraw screen gives the two results: the options' configuration (index 0)
    // and the player's bank accounts (index 1).
    val configuration: LiveData<Any?>
        get() = selectedOption
    val bankAccounts: LiveData<Any?>
        get() = searchResults

    /**
     * Both loaders return immediately. Their tasks run in viewModelScope and stop when the
     * ViewModel is cleared.
     */
    fun loadOptions() {
        viewModelScope.launch(Dispatchers.IO) { OptionsLoadTask(this@OptionsViewModel).run() }
    }

    fun loadDetails() {
        viewModelScope.launch(Dispatchers.IO) { DetailsLoadTask(this@OptionsViewModel).run() }
    }

    // The player's bank accounts from the server (loadDetails' refresh), then the stored ones
    // read again (bankAccounts).
    fun refreshBankAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            DetailsLoadTask(this@OptionsViewModel).run()
            queryLive.postValue(Unit)
        }
    }

    // Saves a bank account of the player; the outcome goes to optionsLive.
    fun createBankAccount(value: CreateBankAccountValue) {
        viewModelScope.launch(Dispatchers.IO) { CreateBankAccountCoroutine(this@OptionsViewModel, value).invoke() }
    }

}
