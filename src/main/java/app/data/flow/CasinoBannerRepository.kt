/*
 * Writes casino banners to Room by running a BannerInsertAction through CoroutinesRoom.execute on
 * the dao's database, with the inTransaction flag set to true.
 */
package app.data.flow

import app.network2.CasinoBannerRemoteCalls
import be.evvaria.meridianbet.core.room.model.CasinoBannerModel as BannerEntity
import android.util.Log
import androidx.room.CoroutinesRoom
import app.actions.ConfigurationDao
import app.data.flow.BannerInsertAction

class CasinoBannerRepository(
    val casinoBannerDao: ConfigurationDao,
    /** The banners' calls to the server. */
    val remote: CasinoBannerRemoteCalls
) {

    suspend fun saveBanners(banners: List<BannerEntity>) {
        try {
            CoroutinesRoom.execute(
                casinoBannerDao.database,
                true,
                BannerInsertAction(9, casinoBannerDao, banners)
            )
        } catch (e: Exception) {
            // The exception is only logged, so the caller cannot tell whether the insert failed.
            Log.e("DATABASE_ERROR", e.toString())
        }
    }
}
