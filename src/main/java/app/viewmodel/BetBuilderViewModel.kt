package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ConfigRepositoryImpl

/**
 * The bet builder of the event screen: the selections the player combined ([selectedBets], by
 * id) for the event its settings ([componentFactory]) name.
 */
class BetBuilderViewModel : ViewModel() {

    /** What the bet builder is built from: its settings. */
    class ComponentFactory(val configRepository: ConfigRepositoryImpl)

    val componentFactory = ComponentFactory(ConfigRepositoryImpl())

    /** Posted when the event screen starts over with another event. */
    val resetTrigger = MutableLiveData<Unit>()

    /** The ids of the combined selections, in the order they were added. */
    val selectedBets = MutableLiveData<List<String>>(emptyList())

    /** Adds [selectionId] to the combined selections, or takes it out when it is there. */
    fun toggleSelection(selectionId: String) {
        val current = selectedBets.value ?: emptyList()
        selectedBets.value = if (selectionId in current) current - selectionId else current + selectionId
    }

    /** Drops the combined selections. */
    fun reset() {
        selectedBets.postValue(emptyList())
    }
}
