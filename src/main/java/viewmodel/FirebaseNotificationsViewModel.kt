package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import be.evvaria.meridianbet.core.modelui.ForceInfoDialogUI

/**
 * An announcement pushed to the player that must be acknowledged: the push handler keeps it in
 * [pendingForceInfo] until the main screen shows it. Each post to [loadForceInfoTrigger] emits
 * the pending one (null when there is none); [dismissForceInfo] drops it once shown.
 */
class FirebaseNotificationsViewModel : ViewModel() {

    val loadForceInfoTrigger = MutableLiveData<Unit>()

    val forceInfoDialog: LiveData<ForceInfoDialogUI?> = loadForceInfoTrigger.switchMap {
        liveData { emit(pendingForceInfo) }
    }

    fun dismissForceInfo() {
        pendingForceInfo = null
    }

    companion object {
        @JvmStatic
        @Volatile
        var pendingForceInfo: ForceInfoDialogUI? = null
    }
}
