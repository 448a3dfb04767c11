/*
 * Emits a SuccessState with no data first, then streams the notifications whose status is NEW or
 * PENDING. The Room query reruns on any change to the notification table. Rows are forwarded
 * through collectFlow, and upstream exceptions go to FetchPaymentOptionsContinuation.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.NotificationQueryCallable
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.pendingNotifications(repository: NotificationRepository) {
    emit(SuccessState(null, 1, true))
    val dao = repository.notificationsDao
    // Both statuses are literals in the SQL, so the query declares zero bind arguments.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM notification where status = 'NEW' or status = 'PENDING'", 0)
    val dbFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("notification"), NotificationQueryCallable(dao, query, 2))
    emitAll(FlowBlock { collectFlow(dbFlow) }.catch(FetchPaymentOptionsContinuation(this, null, 14)))
}
