package betbuilder

import api.response.ApiResponseWrapper
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.FavouriteGameTemplateRequest
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result

/*
 * The user's favourite game templates over the API of the games' remote source. Each call returns
 * what toApiResult yields, or an ErrorResult wrapping the caught exception.
 */

suspend fun BetBuilderRemoteDataSource.addFavourite(gameTemplateId: Long): Result<*> {
    return try {
        val response = meridianApi.addFavouriteGameTemplate(FavouriteGameTemplateRequest(gameTemplateId))
        ApiResponseWrapper(response, retrofit).toApiResult()
    } catch (e: Exception) {
        ErrorResult(ExceptionError(e))
    }
}

suspend fun BetBuilderRemoteDataSource.removeFavourite(gameTemplateId: Long): Result<*> {
    return try {
        val response = meridianApi.removeFavouriteGameTemplate(FavouriteGameTemplateRequest(gameTemplateId))
        ApiResponseWrapper(response, retrofit).toApiResult()
    } catch (e: Exception) {
        ErrorResult(ExceptionError(e))
    }
}
