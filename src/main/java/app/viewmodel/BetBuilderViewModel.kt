package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.betbuilder.BetBuilderIds
import app.betbuilder.BetBuilderUseCase
import app.data.flow.SelectionRepository
import app.repository.ConfigRepositoryImpl
import app.ticket.AddSelectionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The bet builder of the event screen: the selections the player combined ([selectedBets], by
 * id) for the event its settings ([componentFactory]) name, priced at the server through
 * [addUseCase] and [removeUseCase] (toggleBetBuilderSelection), and put on the ticket as one bet.
 */
class BetBuilderViewModel(
    val addUseCase: BetBuilderUseCase,
    val removeUseCase: BetBuilderUseCase,
    val selectionRepository: SelectionRepository,
    val addSelectionUseCase: AddSelectionUseCase,
) : ViewModel() {

    /** What the bet builder is built from: its settings. */
    class ComponentFactory(val configRepository: ConfigRepositoryImpl)

    val componentFactory = ComponentFactory(ConfigRepositoryImpl())

    /** Posted when the event screen starts over with another event. */
    val resetTrigger = MutableLiveData<Unit>()

    /** The ids of the combined selections, in the order they were added. */
    val selectedBets = MutableLiveData<List<String>>(emptyList())

    /**
     * Adds [selectionId] to the combined selections, or takes it out when it is there
     * (BetBuilderIds), then the bet builder follows with the stored selection.
     */
    fun toggleSelection(selectionId: String) {
        val current = selectedBets.value ?: emptyList()
        selectedBets.value = if (selectionId in current) current - selectionId else current + selectionId
        if (!BetBuilderIds.ids.remove(selectionId)) BetBuilderIds.ids.add(selectionId)
        viewModelScope.launch(Dispatchers.IO) {
            selectionRepository.findSelectionById(selectionId)?.let { toggleBetBuilderSelection(it, this@BetBuilderViewModel) }
        }
    }

    /** Puts the combined selections on the ticket as one bet. */
    fun addToTicket() {
        viewModelScope.launch(Dispatchers.IO) { addUseCase.addToTicket(addSelectionUseCase.ticketCache) }
    }

    /** Drops the combined selections. */
    fun reset() {
        selectedBets.postValue(emptyList())
        viewModelScope.launch(Dispatchers.IO) { addUseCase.clear() }
    }
}
