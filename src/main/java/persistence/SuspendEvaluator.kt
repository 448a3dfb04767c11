package persistence

import app.actions.StoredListDao
import app.actions.UpsertListDao
import kotlin.coroutines.Continuation

object SuspendEvaluator {
    /** Inserts or updates [items] through [dao]; see [UpsertListDao.upsertAll]. */
    @JvmStatic
    fun upsertAll(dao: StoredListDao, items: List<*>, continuation: Continuation<*>): Any? =
        UpsertListDao.upsertAll(dao, items, continuation)
}
