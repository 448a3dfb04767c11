package base

import app.actions.LocalListDao
import app.actions.UpsertListDao
import kotlin.coroutines.Continuation

object DaoDefaults {
    /** Inserts or updates [items] through [dao]; see [UpsertListDao.upsertAll]. */
    @JvmStatic
    fun upsertAll(dao: LocalListDao, items: List<*>, continuation: Continuation<*>): Any? =
        UpsertListDao.upsertAll(dao, items, continuation)
}
