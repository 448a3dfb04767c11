package persistence

import app.actions.SavedListDao
import app.actions.UpsertListDao
import kotlin.coroutines.Continuation

object BundleUtils {
    /** Inserts or updates [items] through [dao]; see [UpsertListDao.upsertAll]. */
    @JvmStatic
    fun upsertAll(dao: SavedListDao, items: List<*>, continuation: Continuation<*>): Any? =
        UpsertListDao.upsertAll(dao, items, continuation)
}
