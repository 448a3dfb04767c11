package app.analytics

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.WorkSpecDaoHolder
import be.evvaria.meridianbet.core.room.model.TranslationModel
import java.util.concurrent.Callable

/**
 * The translations stored on the device (table translation), read and written through
 * translationDao.
 */
class AnalyticsContainer(val translationDao: WorkSpecDaoHolder) {

    /**
     * The stored translations by key; empty when none are stored.
     */
    suspend fun loadTranslationMap(): Map<String, String> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM translation", 0)
        return CoroutinesRoom.execute(translationDao.database, false, CancellationSignal(), Callable {
            val cursor = query(translationDao.database, statement, false, null)
            try {
                val keyIndex = getColumnIndexOrThrow(cursor, "key")
                val translationIndex = getColumnIndexOrThrow(cursor, "translation")
                val translations = LinkedHashMap<String, String>()
                while (cursor.moveToNext()) {
                    translations[cursor.getString(keyIndex)] = cursor.getString(translationIndex)
                }
                translations
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * The same as [loadTranslationMap].
     */
    suspend fun fetchTranslationMap(): Map<String, String> = loadTranslationMap()

    /**
     * Stores the translations in one transaction; a stored key is replaced.
     */
    suspend fun saveTranslations(translations: List<TranslationModel>) {
        CoroutinesRoom.execute(translationDao.database, true, Callable {
            translationDao.deleteEventStatement.insert(translations)
        })
    }
}
