/*
 * Wraps each notification list from the wrapped flow in SuccessState and emits it to the given
 * collector, in upstream order, until the flow completes.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.NotificationModel as NotificationEntity
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationsCollector(
    private val notificationFlow: Flow<List<NotificationEntity>>
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        notificationFlow.collect { notification -> collector.emit(SuccessState(notification)) }
    }
}
