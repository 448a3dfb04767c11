package app.network2

import api.response.ApiResponseWrapper
import app.auth.CasinoApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.room.model.CasinoBannerModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import retrofit2.Retrofit

/**
 * The casino banners' calls of [CasinoApi]. A failure, an exception included, is an ErrorResult.
 */
class CasinoBannerRemoteSource(
    private val casinoApi: CasinoApi,
    private val retrofit: Retrofit,
) : CasinoBannerRemoteCalls {

    /**
     * The API built on retrofit.
     */
    constructor(retrofit: Retrofit) : this(retrofit.create(CasinoApi::class.java), retrofit)

    override suspend fun getBanners(slider: String): Result<List<CasinoBannerModel>?> {
        return try {
            ApiResponseWrapper(casinoApi.getBanners(slider), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
