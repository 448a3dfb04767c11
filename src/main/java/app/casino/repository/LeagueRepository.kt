/*
 * Reads and updates the league and outright-league tables through Room, and publishes
 * favourite-league changes on the local source's state flow. Each query acquires a pooled
 * RoomSQLiteQuery, binds its arguments by 1-based position and runs it off the caller's thread
 * with CoroutinesRoom.execute. The favourite writes each run as a transaction, and the emits let
 * observers react to a change. The remote source and API factory are not used here; they are only
 * exposed to callers.
 */
package app.casino.repository

import api.ApiFactory
import be.evvaria.meridianbet.core.wrapper.SuccessState
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import android.os.CancellationSignal
import app.actions.DaoCallable
import app.actions.UpdateStatementTask as LeagueFavoriteUpdateCallable
import app.actions.LeagueQueryCallable
import app.actions.UpdateStatementTask
import app.data.flow.LeagueRepository as LeagueReaderWriter
import be.evvaria.meridianbet.core.modelui.ChangeFavoriteLeagueUI
import be.evvaria.meridianbet.core.room.model.LeagueModel
import be.evvaria.meridianbet.core.room.model.LeagueOutrightModel

/**
 * The API factory may be null, and nothing in this class reads it.
 */
class LeagueRepository constructor(
    val leagueLocalDataSource: LeagueReaderWriter,
    val apiFactory: ApiFactory?,
    val remoteDataSource: LeagueRemoteSource,
) {

    /** Another name callers give [remoteDataSource]. */
    val remote: LeagueRemoteSource get() = remoteDataSource

    /** The local league tables, under the name the use cases give them. */
    val localDataSource: LeagueReaderWriter
        get() = leagueLocalDataSource

    /** The league tables, under the name the sync code gives them. */
    val leagueDao: LeagueReaderWriter
        get() = leagueLocalDataSource


    suspend fun getLeague(leagueId: Long): LeagueModel? {
        val leagueDao = leagueLocalDataSource.leagueDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM league where id = ?", 1)
        statement.bindLong(1, leagueId)
        val signal = CancellationSignal()
        // A fresh signal per call lets Room cancel the query when the coroutine is cancelled; the
        // cast means any result other than a LeagueModel or null throws ClassCastException.
        return CoroutinesRoom.execute(leagueDao.database, false, signal, LeagueQueryCallable(leagueDao, statement, 0)) as LeagueModel?
    }

    suspend fun getLeaguesByRegionAndSport(regionID: Long, sportID: Long): Any? {
        val leagueDao = leagueLocalDataSource.leagueDao
        // Favourites sort first, then by orderNumber: a starred league with order 5 comes before
        // an unstarred one with order 1.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM league where regionId = ? AND sportId = ? ORDER BY favoriteLeague DESC, orderNumber", 2)
        statement.bindLong(1, regionID)
        statement.bindLong(2, sportID)
        val signal = CancellationSignal()
        // The callable's result is returned untyped, so callers must cast it themselves.
        return CoroutinesRoom.execute(leagueDao.database, false, signal, LeagueQueryCallable(leagueDao, statement, 2))
    }

    /** The leagues the user starred, by sport and the offer's order (the favourites page). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFavoriteLeagues(): List<LeagueModel> {
        val leagueDao = leagueLocalDataSource.leagueDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM league where favoriteLeague = 1 ORDER BY sportId, orderNumber", 0)
        // With no arguments the statement is acquired with zero bind slots, and the unchecked cast
        // relies on the callable giving a list of LeagueModel.
        return CoroutinesRoom.execute(leagueDao.database, false, CancellationSignal(), LeagueQueryCallable(leagueDao, statement, 2)) as List<LeagueModel>
    }

    suspend fun getOutrightLeagues(regionID: Long): List<LeagueOutrightModel> {
        val leagueOutrightDao = leagueLocalDataSource.leagueOutrightDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM league_outright where regionId = ? ORDER BY favoriteLeague DESC, orderNumber", 1)
        statement.bindLong(1, regionID)
        val signal = CancellationSignal()
        // Uses the same favourites-first ordering as the league query, but over league_outright
        // and filtered by region alone.
        return CoroutinesRoom.execute(leagueOutrightDao.database, false, signal, DaoCallable(7, leagueOutrightDao, statement)) as List<LeagueOutrightModel>
    }

    /** Publishes [change] to the state flow observers; null clears the last change. */
    suspend fun emitFavoriteLeagueChange(change: ChangeFavoriteLeagueUI?) {
        leagueLocalDataSource.stateFlow.emit(SuccessState(change, 2, false))
    }

    /**
     * Emits the same wrapped state as emitFavoriteLeagueChange, but takes only a non-null change,
     * so it cannot clear the last one.
     */
    suspend fun emitFavoriteLeague(change: ChangeFavoriteLeagueUI) {
        leagueLocalDataSource.stateFlow.emit(SuccessState(change, 2, false))
    }

    suspend fun setLeagueFavorite(leagueId: Long, value: Boolean) {

        val leagueOutrightDao = leagueLocalDataSource.leagueOutrightDao
        // The outright row is updated first and the league row second; each execute is its own
        // transaction, so if the second fails the first stays committed.
        CoroutinesRoom.execute(leagueOutrightDao.database, true, LeagueFavoriteUpdateCallable(leagueOutrightDao, value, leagueId, 1))

        val leagueDao = leagueLocalDataSource.leagueDao
        CoroutinesRoom.execute(leagueDao.database, true, LeagueFavoriteUpdateCallable(leagueDao, value, leagueId, 0))
    }

    /**
     * Unlike setLeagueFavorite, this updates only the league table and takes the flag before the
     * id.
     */
    suspend fun updateFavoriteStatus(isFavorite: Boolean, leagueID: Long) {

        val leagueDao = leagueLocalDataSource.leagueDao
        // Kind 2 is the league table's loading flag (isLoading), which the event loaders set while they fetch.
        CoroutinesRoom.execute(leagueDao.database, true, UpdateStatementTask(leagueDao, isFavorite, leagueID, 2))
    }

}
