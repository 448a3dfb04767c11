package app.casino.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.flow.SportRepository
import be.evvaria.meridianbet.core.room.model.SportModel
import java.util.concurrent.Callable

/**
 * Reads single sports (sport table) of [database]; [remoteDataSource] gives the standard offer's
 * sports and [localDataSource] writes them.
 */
class SportDao(val database: RoomDatabase, val remoteDataSource: StandardSportsRemoteSource, val localDataSource: SportRepository) {

    /** Replaces every stored sport with [sports]. */
    fun replaceSports(sports: List<SportModel>) {
        localDataSource.sportDao.replaceAll(sports)
    }

    /** The sport with [sportId], or null when none is stored. Its regions are not read. */
    suspend fun getSportById(sportId: Long): SportModel? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM sport where id = ?", 1)
        statement.bindLong(1, sportId)
        val signal = CancellationSignal()
        // The read runs without a transaction; the signal stops it if the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, Callable {
            val cursor = query(database, statement, false)
            try {
                if (!cursor.moveToFirst()) return@Callable null
                // Booleans are stored as integers; any non-zero value reads as true.
                SportModel(
                    cursor.getLong(getColumnIndexOrThrow(cursor, "id")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "name")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "eventCount")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "liveOrderIndex")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "standardOrderIndex")),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "showStandardSport")) != 0,
                    emptyList(),
                    cursor.getInt(getColumnIndexOrThrow(cursor, "standardActive")) != 0,
                    cursor.getInt(getColumnIndexOrThrow(cursor, "liveActive")) != 0,
                    cursor.getInt(getColumnIndexOrThrow(cursor, "onlyOutrightLive")) != 0,
                    cursor.getInt(getColumnIndexOrThrow(cursor, "onlyOutrightStandard")) != 0,
                    cursor.getInt(getColumnIndexOrThrow(cursor, "totalEventCount"))
                )
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
