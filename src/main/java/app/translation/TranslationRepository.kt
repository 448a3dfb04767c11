package app.translation

import androidx.room.CoroutinesRoom
import be.evvaria.meridianbet.core.room.model.TranslationsModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.k1_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import queries.DaoCallable
import util.ResourceHelper

class TranslationRepository(val repository: j1_2, val type: Int) : k1_2() {

    override suspend fun J(): Result {
        when (type) {
            0 -> {
                val dao = repository.e.translationDao
                // Replaces the in-memory map with an empty one after the DAO call, so lookups stop
                // using old entries.
                CoroutinesRoom.execute(dao.db, true, DaoCallable(dao, 16))
                ResourceHelper.translationMap = mutableMapOf()
                return SuccessState(Unit)
            }
            1 -> {
                // Returns at once when a cache exists. Errors from the background refresh never
                // reach the caller.
                if (repository.e.loadTranslationMap().isNotEmpty()) {
                    // Cached translations exist: refresh them in the background
                    GlobalScope.launch { saveTranslations() }
                    return SuccessState(Unit)
                }
                return saveTranslations()
            }
            else -> {
                // Merges the stored translations into the current map without clearing it first.
                ResourceHelper.translationMap.putAll(repository.e.loadTranslationMap())
                return SuccessState()
            }
        }
    }

    suspend fun saveTranslations(): Result {
        when (val resource = repository.d_2.c()) {
            is ErrorResult -> return ErrorResult(resource.error)
            else -> {
                (resource as SuccessState<TranslationsModel>).data?.apply {
                    // An empty list, or null data, still counts as success and leaves the map and
                    // store unchanged.
                    if (translations.isEmpty()) return SuccessState(Unit)
                    // The in-memory map is updated before the store is written.
                    ResourceHelper.translationMap.putAll(translationMap)
                    repository.e.saveTranslations(translations)
                }
            }
        }
        return SuccessState(Unit)
    }

}
