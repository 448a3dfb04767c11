package app.data.flow

import android.util.Log
import androidx.room.CoroutinesRoom
import app.actions.DaoCallable
import app.actions.GameDao
import app.actions.LuckySixDao
import app.actions.VirtualEventDao
import app.actions.GalveBexResultsDao
import java.util.LinkedList

class GameSyncWriter(
    val gameDao: GameDao,
    val virtualEventDao: VirtualEventDao,
    val galveBexResultsDao: GalveBexResultsDao,
    val luckySixDao: LuckySixDao
) {
    val gameList = ArrayList<Any>()
    val eventList = ArrayList<Any>()
    val resultList = ArrayList<Any>()
    val luckySixList = LinkedList<Any>()

    var pendingGames = 0
    var pendingEvents = 0
    var pendingResults = 0
    var pendingBoosts = 0
    var pendingLuckySix = 0

    /**
     * Inserts the entries inside a Room write transaction. Any exception is logged under
     * DATABASE_ERROR and swallowed, so the caller cannot tell whether the write happened.
     */
    suspend fun saveLuckySixEntries(entries: List<*>) {
        try {
            CoroutinesRoom.execute(luckySixDao.database, true, DaoCallable(12, luckySixDao, entries))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }
}
