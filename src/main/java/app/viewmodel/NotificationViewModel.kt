package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.casino.repository.NotificationRepository
import app.data.flow.NotificationsByStatusLambda
import be.evvaria.meridianbet.core.api.dto.request.ReadAllNotificationsRequest
import be.evvaria.meridianbet.core.room.model.NotificationModel
import be.evvaria.meridianbet.core.usecase.model.ChangeNotificationStateValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import notifications.ChangeNotificationStateUseCase

/**
 * The player's notifications, for the notification icon of the main screen and the inbox
 * (NotificationsFragment). Each post to [loadNotificationsTrigger] fetches them again while
 * [notifications] is observed and stores them; a failed fetch leaves the last list in place.
 */
class NotificationViewModel(
    val notificationsRepository: NotificationRepository,
    val changeNotificationStateUseCase: ChangeNotificationStateUseCase,
) : ViewModel() {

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

    /** The stored notifications of the inbox, newest first: a Result each time they change. */
    val inbox: LiveData<Any> = flow<Any> {
        NotificationsByStatusLambda(notificationsRepository.local, listOf("NEW", "SEEN", "ACCEPTED")).collect(this)
    }.asLiveData(Dispatchers.IO)

    /** The player's bonuses with their status, for the bonuses page: a Result each time they change. */
    val bonuses: LiveData<Any?> = liveData(block = VisibleBonusStatusCoroutine(this))

    /** The answer to the last change of a notification's state. */
    val changeStateResult = MutableLiveData<Any>()

    /** Marks a notification seen, or accepts or declines its bonus; then fetches them again. */
    fun changeState(value: ChangeNotificationStateValue) {
        viewModelScope.launch(Dispatchers.IO) {
            changeStateResult.postValue(changeNotificationStateUseCase(value))
            loadNotificationsTrigger.postValue(Unit)
        }
    }

    /** Marks every notification read on the server; then fetches them again. */
    fun readAll() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationsRepository.remote.readAllNotifications(ReadAllNotificationsRequest())
            loadNotificationsTrigger.postValue(Unit)
        }
    }
}
