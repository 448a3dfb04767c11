package app.data.flow

import app.actions.CasinoPromotionDao
import java.util.concurrent.Callable

/**
 * Runs one statement that takes a single argument, chosen by [kind], in its own transaction. Kind
 * 16 deletes the casino_promotion_report row of the player promotion id [argument]. Returns the
 * number of rows deleted; the statement goes back to the DAO's shared statement even if the
 * delete throws.
 */
class ArgumentDispatchCallable(
    private val kind: Int,
    private val dao: Any,
    private val argument: Any?
) : Callable<Any?> {

    override fun call(): Any? {
        check(kind == 16) { "ArgumentDispatchCallable kind $kind" }
        val promotionDao = dao as CasinoPromotionDao
        val sharedStatement = promotionDao.deleteStatement
        val database = promotionDao.database
        val statement = sharedStatement.acquire()
        statement.bindString(1, argument as String)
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
