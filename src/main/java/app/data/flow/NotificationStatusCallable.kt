package app.data.flow

import app.actions.AccountSource
import java.util.concurrent.Callable

/**
 * Sets the status of one notification row ("update notification SET status = ? where id = ?") in
 * its own transaction; the statement goes back to the DAO's shared statement even if the update
 * throws.
 */
class NotificationStatusCallable(
    private val notificationsDao: AccountSource,
    private val status: String,
    private val id: String
) : Callable<Unit> {

    override fun call() {
        val sharedStatement = notificationsDao.statusStatement
        val database = notificationsDao.database
        val statement = sharedStatement.acquire()
        statement.bindString(1, status)
        statement.bindString(2, id)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }
}
