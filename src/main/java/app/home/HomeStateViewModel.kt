package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.evvaria.meridianbet.core.modelui.PromoModelUI

/**
 * The loading and refresh state of the home screen's sections: which sections are loading, the
 * reload requests of its events, boosts and bet boosts (and their pauses), the sections shown and
 * the promotion the player opened.
 */
class HomeStateViewModel : ViewModel() {

    var eventsLoading = false
        private set
    var sportsLoading = false
        private set
    var promosLoading = false
        private set

    fun setEventsLoading(loading: Boolean) {
        eventsLoading = loading
    }

    fun setSportsLoading(loading: Boolean) {
        sportsLoading = loading
    }

    fun setPromosLoading(loading: Boolean) {
        promosLoading = loading
    }

    /** Posted to load the events again; [reloadPending] while one is waiting, [pauseReload] holds it. */
    val reloadEvents = MutableLiveData<Unit>()
    var reloadPending = false
    var pauseReload = false

    /** Posted to load the boosted events and the bet boosts again; [pauseBoosterUpdates] holds them. */
    val boosterEventsRefresh = MutableLiveData<Unit>()
    val braraTroRefresh = MutableLiveData<Unit>()
    var pauseBoosterUpdates = false

    /** The sections the screen shows. */
    val sectionsVisibility = MutableLiveData<Any?>()

    /** Tells the event lists that the cached events changed. */
    val eventsHolder = EventsHolder()

    class EventsHolder {
        val eventsChanged = MutableLiveData<Unit>()

        fun notifyEventsChanged() {
            eventsChanged.postValue(Unit)
        }
    }

    /** The promotion the player opened last. */
    val openedPromo = MutableLiveData<PromoModelUI>()

    fun openPromo(promo: PromoModelUI) {
        openedPromo.postValue(promo)
    }
}
