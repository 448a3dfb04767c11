/*
 * Turns each casino call on CasinoApi into a result value for the layers above, so no method
 * throws for a failed call. Every method follows one path: it calls the API, hands the response
 * and the shared Retrofit instance to ApiResponseWrapper, and returns what toApiResult produces.
 * Any Exception raised by the call or the wrapping is caught and returned as an ErrorResult
 * holding an ExceptionError. The class keeps no state beyond its two injected dependencies, so its
 * methods need no particular call order.
 */
package app.network2

import be.evvaria.meridianbet.core.room.model.CasinoHomeModel
import app.auth.CasinoApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.api.dto.response.LaunchCasinoGameResponse
import be.evvaria.meridianbet.core.api.dto.response.casino.CasinoGamesResponse
import be.evvaria.meridianbet.core.api.dto.response.casino.Section
import api.response.ApiResponseWrapper
import be.evvaria.meridianbet.core.api.dto.request.AddRemoveCasinoGameToFavouritesRequest
import be.evvaria.meridianbet.core.api.dto.request.CasinoGameLaunchRequest
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesByProvidersValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoSectionsByPageValue
import be.evvaria.meridianbet.core.usecase.model.FetchedSearchedCasinoGamesValue
import be.evvaria.meridianbet.core.usecase.model.LaunchCasinoGameValue
import retrofit2.Retrofit

/**
 * Both dependencies are shared by every method; retrofit is never called directly here, only
 * passed to ApiResponseWrapper alongside each response.
 */
class CasinoRemoteDataSource(
    private val casinoApi: CasinoApi,
    private val retrofit: Retrofit,
) {

    /** The casino home's navigation categories and games. */
    suspend fun getCasinoHome(): Result<CasinoHomeModel?> {
        // The try encloses both the suspending API call and the wrapping, so an exception from
        // either step becomes an ErrorResult instead of reaching the caller.
        return try {
            ApiResponseWrapper(casinoApi.getCasinoHome(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Forwards all five fields of the value object as named API arguments. The provider list
     * passes through untouched, and no paging or filtering is done locally.
     */
    suspend fun fetchGamesBySectionAndPage(value: FetchCasinoGamesBySectionAndPageValue): Result<CasinoGamesResponse?> {
        return try {
            val response = casinoApi.fetchGamesBySectionAndPage(
                casinoPageId = value.pageId,
                sectionId = value.sectionId,
                size = value.size,
                offset = value.offset,
                casinoProviders = value.casinoProviders,
            )
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The declared return type is Any, so the compiler does not pin down the success payload.
     * Callers receive either what toApiResult returns or an ErrorResult and must tell them apart
     * at runtime.
     */
    suspend fun fetchCasinoSectionsByPage(value: FetchCasinoSectionsByPageValue): Any {
        return try {
            val response = casinoApi.fetchCasinoSectionsByPage(value.pageId)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The type string is passed as is. An empty or unknown type is not checked here, so the
     * server's reply to it comes back through toApiResult like any other response.
     */
    suspend fun fetchCasinoSectionsByType(type: String): Result<List<Section>?> {
        return try {
            val response = casinoApi.fetchCasinoSectionsByType(type)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Takes no arguments. Like the other Any-typed methods, its result must be checked by type at
     * the call site.
     */
    suspend fun fetchCasinoPages(): Any {
        return try {
            val response = casinoApi.fetchCasinoPages()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Sends a request body the caller has already built. By contrast, launchCasinoGame assembles
     * its call from separate fields.
     */
    suspend fun launchGame(request: CasinoGameLaunchRequest): Result<LaunchCasinoGameResponse?> {
        return try {
            val response = casinoApi.launchGame(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Adding and removing use the same request type and differ only in the endpoint called. A
     * failed toggle in either direction comes back as an ErrorResult rather than an exception.
     */
    suspend fun addGameToFavourites(request: AddRemoveCasinoGameToFavouritesRequest): Any {
        return try {
            val response = casinoApi.addGameToFavourites(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun removeGameFromFavourites(request: AddRemoveCasinoGameToFavouritesRequest): Any {
        return try {
            val response = casinoApi.removeGameFromFavourites(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Has the server bring the player's casino promotion progress up to date. */
    suspend fun syncPromotionProgress(): Any {
        return try {
            // The call carries no arguments from this class; whatever identifies the player is
            // left to CasinoApi and its configuration.
            ApiResponseWrapper(casinoApi.syncPromotionProgress(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchCasinoProviders(): Any {
        return try {
            val response = casinoApi.fetchCasinoProviders()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchCasinoGroups(): Any {
        return try {
            val response = casinoApi.fetchCasinoGroups()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Only searchedTerm is read from the value. It is neither trimmed nor length-checked here, so
     * an empty term is sent unchanged.
     */
    suspend fun searchCasinoGames(value: FetchedSearchedCasinoGamesValue): Any {
        return try {
            val response = casinoApi.searchCasinoGames(value.searchedTerm)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchCasinoCategories(): Any {
        return try {
            val response = casinoApi.fetchCasinoCategories()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchCasinoFavourites(): Any {
        return try {
            val response = casinoApi.fetchCasinoFavourites()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchCasinoLobbies(): Any {
        return try {
            val response = casinoApi.fetchCasinoLobbies()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The tag name is forwarded without validation, the same way searchCasinoGames passes its
     * search term.
     */
    suspend fun fetchCasinoTagGames(tagName: String): Any {
        return try {
            val response = casinoApi.fetchCasinoTagGames(tagName)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Uses the same size and offset paging fields as fetchGamesBySectionAndPage but has no section
     * id. The provider ids travel under the casinoProvidersIds argument.
     */
    suspend fun fetchGamesByProviders(value: FetchCasinoGamesByProvidersValue): Any {
        return try {
            val response = casinoApi.fetchGamesByProviders(
                casinoPageId = value.casinoPageId,
                size = value.size,
                offset = value.offset,
                casinoProvidersIds = value.casinoProvidersIds
            )
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * lobby and currency are always sent as null, so only the game id, the locale and
     * alternativeLaunchType vary between calls. alternativeLaunchType is passed as the launchType
     * argument.
     */
    suspend fun launchCasinoGame(value: LaunchCasinoGameValue): Result<LaunchCasinoGameResponse?> {
        return try {
            val response = casinoApi.launchCasinoGame(
                gameId = value.casinoGameId,
                locale = value.locale,
                lobby = null,
                currency = null,
                launchType = value.alternativeLaunchType
            )
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: Exception) {
            // Catching Exception rather than Throwable means Errors, unlike exceptions, still
            // propagate out of this method and every other one here.
            ErrorResult(ExceptionError(e))
        }
    }
}
