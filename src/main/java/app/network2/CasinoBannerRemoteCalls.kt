package app.network2

import be.evvaria.meridianbet.core.room.model.CasinoBannerModel
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The casino banners' calls to the server that the banner repository makes through its remote
 * part; CasinoBannerRemoteSource makes them on the casino API.
 */
interface CasinoBannerRemoteCalls {
    /** The banners of the casino page slider [slider]. */
    suspend fun getBanners(slider: String): Result<List<CasinoBannerModel>?>
}
