package app.actions

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase

/**
 * The parts of a generated DAO that its insert-or-update transaction uses: the database, the
 * insert adapter (conflicts ignored) and the update adapter.
 */
interface EntityListDao {
    val database: RoomDatabase
    val insertAdapter: EntityInsertionAdapter<Any?>
    val updateAdapter: EntityDeletionOrUpdateAdapter<Any?>
}
