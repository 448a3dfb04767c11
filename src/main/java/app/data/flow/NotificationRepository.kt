/*
 * Reads and writes the notification table through the database that belongs to notificationsDao.
 * Saves, updates and status changes run in write transactions and only log their failures. Errors
 * from the pending count and from deleteByIds reach the caller. The two property getters return
 * the same DAO.
 */
package app.data.flow

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.NotificationModel
import java.util.concurrent.Callable
import app.actions.AccountSource
import app.actions.DaoCallable
import app.data.flow.NotificationQueryCallable
import app.data.flow.NotificationStatusCallable

class NotificationRepository(
    val notificationsDao: AccountSource
) {
    suspend fun saveNotifications(items: ArrayList<*>) {
        try {
            // All items are written in a single transaction, so a failure leaves none of them
            // stored before it is logged.
            CoroutinesRoom.execute(notificationsDao.database, true, DaoCallable(17, notificationsDao, items))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    suspend fun countPendingNotifications(): Int {
        // Loads every NEW or PENDING row and counts them in memory, so 3 NEW rows plus 2 PENDING
        // rows give 5.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM notification where status = 'NEW' or status = 'PENDING'",
            0
        )
        // Room receives this signal, so cancelling the calling coroutine can also cancel the
        // running query.
        val signal = CancellationSignal()

        val result = CoroutinesRoom.execute(
            notificationsDao.database,
            false,
            signal,
            NotificationQueryCallable(notificationsDao, query, 3)
        )

        // The callable's result has to be a List, or this cast throws ClassCastException.
        val count = (result as List<*>).size

        return count
    }

    suspend fun updateNotifications(items: List<*>) {
        try {
            CoroutinesRoom.execute(notificationsDao.database, true, DaoCallable(18, notificationsDao, items))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    suspend fun updateNotificationStatus(id: String, status: String) {
        try {
            // The callable takes status before id, which is the reverse of this method's parameter
            // order.
            CoroutinesRoom.execute(notificationsDao.database, true, NotificationStatusCallable(notificationsDao, status, id))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /** Sets the stored notification's status; a null status leaves it. */
    suspend fun updateStatus(id: String, status: String?) {
        if (status != null) updateNotificationStatus(id, status)
    }

    /** Another name callers give [notificationsDao]. */
    val notificationDao: AccountSource get() = notificationsDao

    /** Another name callers give [notificationsDao]: the bonuses are the notifications that carry one. */
    val bonusDao: AccountSource get() = notificationsDao

    /** Stores the notifications, replacing those of the same id (saveNotifications deletes by id). */
    suspend fun saveAll(items: List<NotificationModel>) = updateNotifications(items)

    /** Deletes the stored notifications with the given ids. */
    suspend fun deleteByIds(ids: List<String>) {
        val database = notificationsDao.database
        CoroutinesRoom.execute(database, true, Callable {
            // One placeholder is built for each id, so three ids give "?,?,?".
            val placeholders = ids.joinToString(",") { "?" }
            // use closes the statement even if binding or deleting throws, and that exception
            // rolls back the transaction.
            database.compileStatement("DELETE FROM notification WHERE id IN ($placeholders)").use { statement ->
                ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
                // SQLite bind indices start at 1, hence index + 1. The deleted row count becomes
                // the result of execute.
                statement.executeUpdateDelete()
            }
        })
    }
}
