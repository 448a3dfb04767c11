package storage

import app.actions.CachedListDao
import app.actions.UpsertListDao
import kotlin.coroutines.Continuation

object NullChecks {
    /** Inserts or updates [items] through [dao]; see [UpsertListDao.upsertAll]. */
    @JvmStatic
    fun upsertAll(dao: CachedListDao, items: List<*>, continuation: Continuation<*>): Any? =
        UpsertListDao.upsertAll(dao, items, continuation)
}
