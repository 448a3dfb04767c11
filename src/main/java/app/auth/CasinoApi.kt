package app.auth

import be.evvaria.meridianbet.core.room.model.CasinoNavigationModel
import be.evvaria.meridianbet.core.room.model.CasinoSectionsWithFiltersModel
import be.evvaria.meridianbet.core.room.model.CasinoBannerModel
import be.evvaria.meridianbet.core.room.model.CasinoHomeModel
import be.evvaria.meridianbet.core.api.dto.request.AddRemoveCasinoGameToFavouritesRequest
import be.evvaria.meridianbet.core.api.dto.request.CasinoGameLaunchRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import be.evvaria.meridianbet.core.api.dto.response.LaunchCasinoGameResponse
import be.evvaria.meridianbet.core.api.dto.response.casino.CasinoGamesResponse
import be.evvaria.meridianbet.core.api.dto.response.casino.Section

/**
 * The casino API: pages, sections, games, providers, favourites and game launch. Paths have no
 * leading slash, so they resolve under the base URL's path, which must end with "/". A null query
 * value is left out of the URL.
 */
interface CasinoApi {

    /** The banners of the casino page slider [slider], in every language. */
    @GET("api/v1/casino/banners/{slider}")
    suspend fun getBanners(
        @Path("slider") slider: String,
    ): Response<List<CasinoBannerModel>>

    /** The casino home: its navigation categories and its games. */
    @GET("api/v1/casino/home")
    suspend fun getCasinoHome(
    ): Response<CasinoHomeModel>

    @GET("api/v1/casino/pages")
    suspend fun fetchCasinoPages(
    ): Response<List<CasinoNavigationModel>>

    @GET("api/v1/casino/pages/{casinoPageId}/sections")
    suspend fun fetchCasinoSectionsByPage(
        @Path("casinoPageId") casinoPageId: Int,
    ): Response<CasinoSectionsWithFiltersModel>

    /** The sections of one type on every page, e.g. SEARCH_CONTENT, with their games. */
    @GET("api/v1/casino/sections")
    suspend fun fetchCasinoSectionsByType(
        @Query("casinoPageSectionType") type: String,
    ): Response<List<Section>>

    /**
     * A list query value repeats the key, one casinoProviders=... per provider id.
     */
    @GET("api/v1/casino/pages/{casinoPageId}/sections/{sectionId}/games")
    suspend fun fetchGamesBySectionAndPage(
        @Path("casinoPageId") casinoPageId: Int,
        @Path("sectionId") sectionId: Int,
        @Query("size") size: Int,
        @Query("offset") offset: Int,
        @Query("casinoProviders") casinoProviders: List<Int>,
    ): Response<CasinoGamesResponse>

    @GET("api/v1/casino/pages/{casinoPageId}/games")
    suspend fun fetchGamesByProviders(
        @Path("casinoPageId") casinoPageId: Int,
        @Query("size") size: Int,
        @Query("offset") offset: Int,
        @Query("casinoProvidersIds") casinoProvidersIds: List<Long>,
    ): Response<Any>

    /**
     * The path is relative and resolved against the base URL as given.
     */
    @GET
    suspend fun fetchCasinoGames(
        @Url path: String,
    ): Response<Any>

    @GET("api/v1/casino/games/search")
    suspend fun searchCasinoGames(
        @Query("term") term: String,
    ): Response<Any>

    @GET("api/v1/casino/tags/{tagName}/games")
    suspend fun fetchCasinoTagGames(
        @Path("tagName") tagName: String,
    ): Response<Any>

    @GET("api/v1/casino/providers")
    suspend fun fetchCasinoProviders(
    ): Response<Any>

    @GET("api/v1/casino/groups")
    suspend fun fetchCasinoGroups(
    ): Response<Any>

    @GET("api/v1/casino/categories")
    suspend fun fetchCasinoCategories(
    ): Response<Any>

    @GET("api/v1/casino/lobbies")
    suspend fun fetchCasinoLobbies(
    ): Response<Any>

    @GET("api/v1/casino/favourites")
    suspend fun fetchCasinoFavourites(
    ): Response<Any>

    @POST("api/v1/casino/favourites")
    suspend fun addGameToFavourites(
        @Body action: AddRemoveCasinoGameToFavouritesRequest,
    ): Response<Any>

    /**
     * This removal is a POST because the request takes a body.
     */
    @POST("api/v1/casino/favourites/remove")
    suspend fun removeGameFromFavourites(
        @Body action: AddRemoveCasinoGameToFavouritesRequest,
    ): Response<Any>

    /** Asks the server to bring the player's casino promotion progress up to date. */
    @POST("api/v1/casino/promotions/progress/sync")
    suspend fun syncPromotionProgress(
    ): Response<Any>

    @POST("api/v1/casino/launch")
    suspend fun launchGame(
        @Body action: CasinoGameLaunchRequest,
    ): Response<LaunchCasinoGameResponse>

    @GET("api/v1/casino/games/{gameId}/launch")
    suspend fun launchCasinoGame(
        @Path("gameId") gameId: Int,
        @Query("locale") locale: String,
        @Query("lobby") lobby: String?,
        @Query("currency") currency: String?,
        @Query("launchType") launchType: String?,
    ): Response<LaunchCasinoGameResponse>
}
