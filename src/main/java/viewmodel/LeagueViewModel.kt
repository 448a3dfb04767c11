package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket.AddSelectionUseCase
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The leagues of the search screen: posting [topLeaguesTrigger] or [favouritesTrigger] asks for
 * the top or favourite leagues, which arrive in [searchLeagueResult]; and the odds the player
 * taps in the shown events, which go on the ticket.
 */
class LeagueViewModel(val addSelectionUseCase: AddSelectionUseCase) : ViewModel() {

    val topLeaguesTrigger = MutableLiveData<Unit>()
    val favouritesTrigger = MutableLiveData<Unit>()
    val searchLeagueResult = MutableLiveData<List<Any>?>()

    /** Puts [selectionId] on the ticket, as the other lists' odds do; the server takes it off when it is there. */
    fun toggleSelection(selectionId: String) {
        viewModelScope.launch(Dispatchers.IO) { addSelectionUseCase.addSelection(AddSelectionValue(selectionId)) }
    }
}
