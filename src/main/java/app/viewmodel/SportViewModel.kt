package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI

/**
 * The home screen's boosted events of the selected sport ([sportId], -1 for all) and the saved
 * scroll position of its highlights list.
 */
class SportViewModel : ViewModel() {

    var sportId: Long = -1L

    /** The boosted events; the home screen builds its boost section from them. */
    val eventsState = MutableLiveData<List<BraraTroEventUI>>()

    /** The first visible row of the highlights list, restored when the view is made again. */
    val scrollPosition = MutableLiveData<Int>()

    /** Back to all sports. */
    fun resetSelection() {
        sportId = -1L
    }

    /** Shows the boosted events last kept for the home screen. */
    fun loadEvents() {
        eventsState.postValue(HomeCache.braraTroEvents)
    }
}
