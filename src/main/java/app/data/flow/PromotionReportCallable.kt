package app.data.flow

import app.actions.CasinoDao
import java.util.concurrent.Callable

/**
 * Clears the casino_promotion_progress_report table through the DAO's shared delete statement, in
 * its own transaction, and returns the number of rows deleted. [kind] tells the call sites apart;
 * every call site clears the table.
 */
class PromotionReportCallable(
    private val reportDao: CasinoDao,
    private val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        val sharedStatement = reportDao.deleteStatement
        val database = reportDao.database
        val statement = sharedStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val deleted = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return deleted
            } finally {
                database.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }
}
