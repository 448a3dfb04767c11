/*
 * Reads regions from the local region and outright-region tables through Room. Each query binds
 * its id by position into a pooled RoomSQLiteQuery and runs it off the caller's thread with
 * CoroutinesRoom.execute, with a fresh cancellation signal per call. Only getRegion casts its
 * result; the other two return it untyped.
 */
package app.casino.repository

import be.evvaria.meridianbet.core.room.model.RegionModel
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.DaoCallable
import app.data.flow.RegionQueryCallable
import app.data.flow.RegionRepository as RegionReaderWriter

class RegionRepository constructor(val regionLocalDataSource: RegionReaderWriter) {

    /** The region tables, under the name the sync code gives them. */
    val regionDao: RegionReaderWriter
        get() = regionLocalDataSource

    //Local
    suspend fun getRegionsBySport(sportID: Long): Any? {
        val regionDao = regionLocalDataSource.regionDao
        // Ordered by orderNumber alone, so regions with orders 1, 3 and 2 come back as 1, 2, 3.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM region where sportId = ? ORDER BY orderNumber", 1)
        statement.bindLong(1, sportID)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(regionDao.database, false, signal, RegionQueryCallable(regionDao, statement, 0))
    }

    suspend fun getRegion(regionId: Long): RegionModel? {
        val regionDao = regionLocalDataSource.regionDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM region where id = ?", 1)
        statement.bindLong(1, regionId)
        val signal = CancellationSignal()
        // The result is cast to a nullable RegionModel, so any other result type throws
        // ClassCastException.
        return CoroutinesRoom.execute(regionDao.database, false, signal, RegionQueryCallable(regionDao, statement, 1)) as RegionModel?
    }

    suspend fun getOutrightRegions(sportId: Long): Any? {
        val regionOutrightDao = regionLocalDataSource.regionOutrightDao
        // Uses the same filter and order as getRegionsBySport, but over region_outright through a
        // DaoCallable.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM region_outright where sportId = ? ORDER BY orderNumber", 1)
        statement.bindLong(1, sportId)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(regionOutrightDao.database, false, signal, DaoCallable(28, regionOutrightDao, statement))
    }

}
