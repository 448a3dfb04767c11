/*
 * Emits a SuccessState with null data first. It then watches the banners rows for one language and
 * event group in their stored order and feeds each result to a BannerCollector. An Exception from
 * query setup or from collection ends the flow with an ErrorResult of ProgressDefaults.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.BannerInsertAction
import app.error.ProgressDefaults
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class BannersFlow(
    private val repository: CasinoBannerRepository,
    private val language: String,
    private val eventGroup: String
) {

     fun create() = flow {
        emit(SuccessState(null, 1, true))
        try {
            val bannerDao = repository.casinoBannerDao
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM banners WHERE language = ? and eventGroup = ? order by `order` asc",
                2
            )
            query.bindString(1, language)
            query.bindString(2, eventGroup)
            // Room reruns the query whenever the banners table is invalidated.
            val banners = CoroutinesRoom.createFlow(bannerDao.database, false, arrayOf("banners"), BannerInsertAction(10, bannerDao, query))
            banners.collect(BannerCollector(language, this, repository, eventGroup, 3))
        } catch (t: Exception) {
            emit(ErrorResult(ProgressDefaults))
        }
    }
}
