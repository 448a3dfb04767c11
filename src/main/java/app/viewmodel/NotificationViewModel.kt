package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.casino.repository.NotificationRepository
import be.evvaria.meridianbet.core.room.model.NotificationModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers

/**
 * The player's notifications, for the notification icon of the main screen. Each post to
 * [loadNotificationsTrigger] fetches them again while [notifications] is observed; a failed fetch
 * leaves the last list in place.
 */
class NotificationViewModel(val notificationsRepository: NotificationRepository) : ViewModel() {

    val loadNotificationsTrigger = MutableLiveData<Unit>()

    val notifications: LiveData<List<NotificationModel>> = loadNotificationsTrigger.switchMap {
        liveData(Dispatchers.IO) {
            val result = notificationsRepository.fetchNotifications()
            if (result is SuccessState<*>) {
                @Suppress("UNCHECKED_CAST")
                emit(result.data as List<NotificationModel>? ?: emptyList())
            }
        }
    }
}
