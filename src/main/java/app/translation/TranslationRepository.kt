/*
 * Loads, refreshes or clears the app's translations, keeping ResourceHelper.translationMap in step
 * with the cache reached through repository.e. The constructor's type picks what J does. A type of
 * 0 clears storage and the map, and 1 fetches from the server, waiting only when nothing is
 * cached. Any other value copies the cache into the map. saveTranslations does the network fetch
 * and, when it gets data, updates both the map and the cache.
 */
package app.translation

import androidx.room.CoroutinesRoom
import app.analytics.AnalyticsContainer
import app.network2.ConfigurationRemoteSource
import app.tasks2.DispatchCallable
import be.evvaria.meridianbet.core.room.model.TranslationsModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.k1_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import util.ResourceHelper

class TranslationRepository(val repository: j1_2, val type: Int) : k1_2() {

    override suspend fun J(): Result<Unit> {
        when (type) {
            0 -> {
                val dao = (repository.e as AnalyticsContainer).translationDao
                // Runs DispatchCallable on the DAO's database inside a transaction and suspends
                // until it finishes, before the in-memory map is replaced with an empty one.
                CoroutinesRoom.execute(dao.database, true, DispatchCallable(dao, 16))
                ResourceHelper.translationMap = mutableMapOf()
                return SuccessState(Unit)
            }
            1 -> {
                // With an empty cache the fetch is awaited, so its ErrorResult reaches the caller;
                // with a cache, success is returned at once.
                if ((repository.e as AnalyticsContainer).loadTranslationMap().isNotEmpty()) {
                    // Cached translations exist: refresh them in the background
                    GlobalScope.launch { saveTranslations() }
                    return SuccessState(Unit)
                }
                return saveTranslations()
            }
            else -> {
                // putAll merges, so keys already in the map but not in the cache stay.
                ResourceHelper.translationMap.putAll((repository.e as AnalyticsContainer).loadTranslationMap())
                return SuccessState()
            }
        }
    }

    suspend fun saveTranslations(): Result<Unit> {
        // repository.d_2 pairs the API with the Retrofit instance; the translations come through
        // the Retrofit one.
        when (val resource = ConfigurationRemoteSource((repository.d_2 as j1_2).e as Retrofit).getTranslations()) {
            is ErrorResult -> return ErrorResult(resource.error)
            else -> {
                (resource as SuccessState<TranslationsModel>).data?.apply {
                    // An empty translations list returns success without touching the map or the
                    // cache.
                    if (translations.isEmpty()) return SuccessState(Unit)
                    // The map is merged before the cache is saved; for example, a map {a:1} and a
                    // fetched {a:2,b:3} give {a:2,b:3}, and keys absent from the fetch are kept.
                    ResourceHelper.translationMap.putAll(translationMap)
                    (repository.e as AnalyticsContainer).saveTranslations(translations)
                }
            }
        }
        // Also reached when data is null, which counts as success.
        return SuccessState(Unit)
    }

    /** Completes a language change: the translations of the language now set are fetched. */
    suspend fun complete(): Result<Unit> = saveTranslations()
}
