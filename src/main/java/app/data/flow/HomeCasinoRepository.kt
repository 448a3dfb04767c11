/*
 * Replaces the stored home casino categories and games, each list wholesale inside its own Room
 * transaction. Both methods log any exception under the DATABASE_ERROR tag and then return
 * normally, so a caller cannot tell from the call whether the replacement happened.
 */
package app.data.flow

import android.util.Log
import androidx.room.withTransaction
import app.actions.DatabaseDaoHolder
import app.actions.RoomStatementHolder
import be.evvaria.meridianbet.core.room.model.HomeCasinoCategoryModel
import be.evvaria.meridianbet.core.room.model.HomeCasinoGameModel

class HomeCasinoRepository(val homeCasinoCategoriesDao: RoomStatementHolder, val homeCasinoGamesDao: DatabaseDaoHolder) {

    /** Another name callers give [homeCasinoGamesDao]. */
    val gamesDao: DatabaseDaoHolder get() = homeCasinoGamesDao

    /** Another name callers give [homeCasinoCategoriesDao]. */
    val categoriesDao: RoomStatementHolder get() = homeCasinoCategoriesDao

    suspend fun replaceCategories(categories: List<HomeCasinoCategoryModel>) {
        try {
            // withTransaction rolls back if the DAO call throws, so the old rows are removed and
            // the new ones inserted together or not at all.
            homeCasinoCategoriesDao.database.withTransaction {
                homeCasinoCategoriesDao.removeAllAndInsertCategories(categories)
            }
        } catch (error: Exception) {
            Log.e("DATABASE_ERROR", error.toString())
        }

    }

    suspend fun replaceGames(categoryGameCrossRefs: List<HomeCasinoGameModel>) {
        try {
            // The same all-or-nothing transaction applies here as in replaceCategories.
            homeCasinoGamesDao.database.withTransaction {
                homeCasinoGamesDao.replaceGames(categoryGameCrossRefs)
            }
        } catch (error: Exception) {
            Log.e("DATABASE_ERROR", error.toString())
        }
    }

}
