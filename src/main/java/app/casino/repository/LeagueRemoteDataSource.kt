package app.casino.repository

import be.evvaria.meridianbet.core.room.model.LeagueModel
import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.FavoriteLeagueRequest
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import retrofit2.Retrofit

/**
 * The leagues' remote side over the API. Each call returns what toApiResult yields, or an
 * ErrorResult wrapping the caught exception.
 */
class LeagueRemoteDataSource(
    private val meridianApi: MeridianApi,
    private val retrofit: Retrofit,
) : LeagueRemoteSource {

    override suspend fun addFavoriteLeague(request: FavoriteLeagueRequest): Result<*> {
        return try {
            val response = meridianApi.addFavoriteLeague(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    override suspend fun getFavoriteLeagues(): Result<List<LeagueModel>?> {
        return try {
            ApiResponseWrapper(meridianApi.getFavoriteLeagues(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    override suspend fun removeFavoriteLeague(request: FavoriteLeagueRequest): Result<*> {
        return try {
            val response = meridianApi.removeFavoriteLeague(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
