package app.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A DAO whose list writes are insert-or-update: rows are inserted (conflicts ignored, id -1) and
 * the rows that already existed are then updated.
 */
interface UpsertListDao {

    /** Inserts [items], ignoring conflicts; one row id per item, in order, -1 where ignored. */
    suspend fun insertAll(items: List<*>): List<Long>

    /** Updates the stored rows of [items]. */
    suspend fun updateAll(items: List<*>)

    /** Inserts [items] and updates those whose insert was ignored because they already exist. */
    suspend fun upsertAll(items: List<*>) {
        val ids = insertAll(items)
        val conflicted = items.filterIndexed { i, _ -> ids[i] == -1L }
        if (conflicted.isNotEmpty()) {
            updateAll(conflicted)
        }
    }

    companion object {
        /**
         * [UpsertListDao.upsertAll] for callers that pass the continuation themselves: returns its
         * result, or COROUTINE_SUSPENDED when it suspends and resumes [continuation] later.
         */
        @Suppress("UNCHECKED_CAST")
        fun upsertAll(dao: UpsertListDao, items: List<*>, continuation: Continuation<*>): Any? =
            (suspend { dao.upsertAll(items) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** The cached-list table's DAO. */
interface CachedListDao : UpsertListDao

/** The stored-list table's DAO. */
interface StoredListDao : UpsertListDao

/** The saved-list table's DAO. */
interface SavedListDao : UpsertListDao

/** The local-list table's DAO. */
interface LocalListDao : UpsertListDao

/** The persisted-list table's DAO. */
interface PersistedListDao : UpsertListDao
