/*
 * Stores the games of one event with their selections, giving each game an order number and
 * writing games and selections to Room in batches while iterating. saveGames first picks batch
 * limits based on whether the event is live. It then reads the ids of games already stored for the
 * event, walks the games to number them and collect their selections, and flushes partial batches
 * along the way. Finally it merges the old and new game ids, inserts them in a transaction, and
 * saves every game plus the remaining selections.
 */
package app.savegames

import android.util.Log
import android.util.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.casino.repository.GameRepository
import app.casino.repository.SelectionActions as SelectionDao
import app.db.CursorUtil2
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result as Loadable
import app.util.Clock
import be.evvaria.meridianbet.core.room.model.GameModel
import be.evvaria.meridianbet.core.room.model.SelectionModel
import be.evvaria.meridianbet.core.usecase.model.SaveGameValue
import java.util.Date
import java.util.concurrent.Callable

/**
 * Saves the games of an event together with their selections, storing them in batches
 * while the games are processed.
 */
class SaveGameWithSelectionsUseCase(
    private val gameRepository: GameRepository,
    private val selectionRepository: SelectionDao,
) {

    /**
     * Overwritten at the start of every saveGames call: 30 for events that are not live, 200 for
     * live ones.
     */
    private var batchSize = 30

    /**
     * Batches are flushed only while the game count stays below this value. With 30 and 90,
     * flushes happen at 30 and 60 games but not at 90.
     */
    private var maxBatchTotal = 90

    suspend fun saveGames(value: SaveGameValue): Loadable<Unit> {
        if (value.event.isLive) {
            batchSize = 200
            maxBatchTotal = 400
        } else {
            batchSize = 30
            maxBatchTotal = 90
        }

        val startTime = Clock.nowMillis()
        val totalGames = LinkedHashSet<GameModel>()
        val selections = mutableSetOf<SelectionModel>()
        val eventId =  value.event.id
        // ids of the games already stored for this event
        val gameDao = gameRepository.localDataSource.gameDao
        val query = RoomSQLiteQuery.acquire("SELECT gameId FROM game where eventId = ?", 1)
        query.bindLong(1, eventId)
        val db = gameDao.db
        db.assertNotSuspendingTransaction()
        val cursor = CursorUtil2.query(db, query, false)
        // The cursor is closed and the query released in finally, even if reading fails.
        val bannerIds = try {
            val ids = ArrayList<Long>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0))
            }
            ids
        } finally {
            cursor.close()
            query.release()
        }
        val templateIds = LongSparseArray<Int>()
        var orderNumber = 0
        value.games.forEach {
            orderNumber+=100
            val gameOrder: Int
            if (templateIds.indexOfKey(it.templateId) >= 0) {
                val value =  templateIds.get(it.templateId) ?: 0
                // Worked example: games with templates t1, t2, t1 get 100, 200, then 300/100 + 100
                // = 103, which places the repeat right after the first t1 game.
                gameOrder = orderNumber / 100 + value
            } else {
                templateIds.put(it.templateId, orderNumber)
                gameOrder = orderNumber
            }
            it.orderNumber = gameOrder
            totalGames.add(it)
            var tempSelections = it.selections.toMutableList()
            if (it.hasOverUnderHandicap){
                // Adds a synthetic selection with id 10000-gameId and type 10000 that holds the
                // handicap value, or 0.0 when that value is null.
                tempSelections.add(SelectionModel(
                    "10000-${it.gameId}",
                    "HD",
                    it.overUnderHandicapValue ?: 0.0,
                    isParimutuel = false,
                    type = 10_000,
                    gameId = it.gameId,
                    eventId = value.event.id,
                    isAddedToCoupon = true,
                    sortOrder = 5,
                    result = "ACTIVE"))
            }
            selections.addAll(tempSelections)

            if (totalGames.count() % batchSize == 0 && totalGames.count() < maxBatchTotal) {
                // Saves the last batchSize games added. Selections are saved in full and then
                // cleared, so each selection is written once across flushes.
                val partialTotalGames = totalGames.toList().subList(totalGames.count() - batchSize, totalGames.count())
                gameRepository.saveGames(partialTotalGames)
                val partialSelections = selections.toList()
                selectionRepository.localDataSource.saveSelections(partialSelections)
                selections.clear()
            }
        }
        val bannerGameIds = totalGames.map { it.gameId }
        val result = bannerIds.mergeGameIds(bannerGameIds)
        // Runs the banner id insert through Room's coroutine helper with the transaction flag set
        // to true.
        CoroutinesRoom.execute(gameDao.db, true, Callable {
            gameDao.insertBannerGameIds(result)
        })
        // Every game is saved again here, including those already written in batches, together
        // with the selections collected since the last flush.
        gameRepository.saveGames(totalGames.toList())
        selectionRepository.localDataSource.saveSelections(selections.toList())
        Log.e("SAVE GAMES WITH SELECTIONS", "${Date().time - startTime}MS")
        return SuccessState(Unit)
    }
}
