package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The leagues of the search screen: posting [topLeaguesTrigger] or [favouritesTrigger] asks for
 * the top or favourite leagues, which arrive in [searchLeagueResult]; and the odds the player
 * toggled in the shown events.
 */
class LeagueViewModel : ViewModel() {

    val topLeaguesTrigger = MutableLiveData<Unit>()
    val favouritesTrigger = MutableLiveData<Unit>()
    val searchLeagueResult = MutableLiveData<List<Any>?>()

    /** The ids of the toggled selections. */
    val selectedIds = LinkedHashSet<String>()

    /** Adds [selectionId] to the toggled selections, or removes it when it is there. */
    fun toggleSelection(selectionId: String) {
        if (!selectedIds.remove(selectionId)) selectedIds.add(selectionId)
    }
}
