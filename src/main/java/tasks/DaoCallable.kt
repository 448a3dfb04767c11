package tasks

import app.actions.BankConfigCacheHolder
import java.util.concurrent.Callable

/**
 * Room write run through CoroutinesRoom.execute: [kind] selects the statement, [dao] holds the
 * database and its adapter, and [argument] is the entity written. Kind 8 stores a bank
 * configuration row in one transaction.
 */
class DaoCallable(@JvmField val kind: Int, @JvmField val dao: Any, @JvmField val argument: Any?) : Callable<Unit> {

    override fun call() {
        when (kind) {
            8 -> {
                val holder = dao as BankConfigCacheHolder
                holder.database.beginTransaction()
                try {
                    holder.cacheAdapter.insert(argument)
                    holder.database.setTransactionSuccessful()
                } finally {
                    holder.database.endTransaction()
                }
            }
        }
    }
}
