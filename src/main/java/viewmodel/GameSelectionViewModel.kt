package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Which game is chosen in each game group of a games list, and which game fills each selected
 * slot (1 and 2) of the header.
 */
class GameSelectionViewModel : ViewModel() {

    /** The chosen game id per group id. */
    val selectedGames = MutableLiveData<Map<Long, Long>>(emptyMap())

    /** The game id per header slot; -1 for an empty slot. */
    val selectedSlots = HashMap<Int, Long>()

    /** The latest map posted from [selectGame] that may not be applied yet. */
    private var pendingGames: Map<Long, Long>? = null

    /** Stores [gameId] as the chosen game of group [groupId]; [refresh] posts it from any thread. */
    fun selectGame(groupId: Long, gameId: Long, refresh: Boolean = false) {
        synchronized(this) {
            val games = (pendingGames ?: selectedGames.value ?: emptyMap()) + (groupId to gameId)
            if (refresh) {
                pendingGames = games
                selectedGames.postValue(games)
            } else {
                pendingGames = null
                selectedGames.value = games
            }
        }
    }

    fun setSelectedGame(slot: Int, gameId: Long) {
        selectedSlots[slot] = gameId
    }
}
