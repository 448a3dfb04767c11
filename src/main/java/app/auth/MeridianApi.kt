package app.auth

import be.evvaria.meridianbet.core.room.model.BankAccountModel
import be.evvaria.meridianbet.core.room.model.GalveBexResultsModel
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel
import be.evvaria.meridianbet.core.api.dto.request.AddVirtualGameOnTicketRequest
import be.evvaria.meridianbet.core.room.model.LeagueModel
import app.network2.MeridianEventDTO
import app.network2.MeridianLiveEventDTO
import app.network2.MeridianLiveSummaryDTO
import app.network2.MeridianMenuEventDTO
import app.network2.MeridianSportDTO
import app.network2.MeridianTopSportDTO
import app.network2.NotificationsResponse
import app.network2.PageInfo
import app.network2.PageInfoWithOffset
import app.network2.PagesResponse
import app.network2.UnreadNotificationsCountResponse
import be.evvaria.meridianbet.core.api.dto.request.AddBraraTroToTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.AddSelectionRequest
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.modelui.BetBuilderUI
import be.evvaria.meridianbet.core.api.dto.request.PayoutRetailTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.SubmitTicketRequest
import be.evvaria.meridianbet.core.modelui.PayoutRetailTicketUI
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.RequestCashOutValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.usecase.model.PlaySystemTicketValue
import be.evvaria.meridianbet.core.usecase.model.PlaySystemInSystemValue
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.core.api.dto.request.ChangeNotificationStateRequest
import be.evvaria.meridianbet.core.api.dto.request.FavoriteLeagueRequest
import be.evvaria.meridianbet.core.api.dto.request.FavouriteGameTemplateRequest
import be.evvaria.meridianbet.core.api.dto.request.ReadAllNotificationsRequest
import be.evvaria.meridianbet.core.api.dto.request.RemoveBraraTroFromTicketRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST API: sports offer, live events, account, tickets, notifications and pages. The
 * authorized instance is this same interface created on the client that signs every request, so
 * the account, bet boost and notification calls are made through that one. Paths have no leading
 * slash, so they resolve under the base URL's path, which must end with "/".
 */
interface MeridianApi {

    //region sports offer

    @GET("api/v1/sports")
    suspend fun getSportsList(
    ): Response<List<MeridianSportDTO>>

    @GET("api/v1/sports/top")
    suspend fun getTopSports(
    ): Response<List<MeridianTopSportDTO>>

    @GET("api/v1/menu")
    suspend fun getMenu(
    ): Response<List<MeridianMenuEventDTO>>

    @GET("api/v1/events/{eventId}")
    suspend fun getEventById(
        @Path("eventId") eventId: Long,
    ): Response<MeridianEventDTO>

    /**
     * A list query value repeats the key, one eventIds=... per id.
     */
    @GET("api/v1/events/delta")
    suspend fun getEventsDelta(
        @Query("eventIds") eventIds: ArrayList<Long>,
        @Query("milliseconds") milliseconds: Long,
    ): Response<List<MeridianEventDTO>>

    /**
     * filter is "TIME" or "LEAGUE".
     */
    @GET("api/v1/sports/{sportId}/events")
    suspend fun getSportEvents(
        @Path("sportId") sportId: Long,
        @Query("page") page: Int,
        @Query("filter") filter: String,
        @Query("hourFilter") hourFilter: String,
    ): Response<PageInfo<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/events/delta")
    suspend fun getStandardDelta(
        @Path("sportId") sportId: Long,
        @Query("milliseconds") milliseconds: Long,
        @Query("eventIds") eventIds: List<Long>,
    ): Response<List<MeridianEventDTO>>

    /**
     * filter is "TIME" or "LEAGUE".
     */
    @GET("api/v1/sports/{sportId}/regions/{regionId}/events")
    suspend fun getStandardByRegion(
        @Path("sportId") sportId: Long,
        @Path("regionId") regionId: Long,
        @Query("page") page: Int,
        @Query("filter") filter: String,
        @Query("hourFilter") hourFilter: String,
    ): Response<PageInfo<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/regions/{regionId}/events/delta")
    suspend fun getStandardByRegionDelta(
        @Path("regionId") regionId: Long,
        @Path("sportId") sportId: Long,
        @Query("milliseconds") milliseconds: Long,
        @Query("eventIds") eventIds: List<Long>,
    ): Response<List<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/regions/{regionId}/leagues/{leagueId}/events")
    suspend fun getStandardByLeague(
        @Path("sportId") sportId: Long,
        @Path("regionId") regionId: Long,
        @Path("leagueId") leagueId: Long,
        @Query("page") page: Int,
    ): Response<PageInfo<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/leagues/{leagueId}/events/delta")
    suspend fun getStandardByLeagueDelta(
        @Path("leagueId") leagueId: Long,
        @Path("sportId") sportId: Long,
        @Query("milliseconds") milliseconds: Long,
        @Query("eventIds") eventIds: List<Long>,
    ): Response<List<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/outrights")
    suspend fun getStandardOutrightBySport(
        @Path("sportId") sportId: Long,
    ): Response<List<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/regions/{regionId}/leagues/{leagueId}/outrights")
    suspend fun getStandardOutrightByLeague(
        @Path("sportId") sportId: Long,
        @Path("leagueId") leagueId: Long,
        @Path("regionId") regionId: Long,
    ): Response<List<MeridianEventDTO>>

    @GET("api/v1/sports/{sportId}/search")
    suspend fun searchEvents(
        @Path("sportId") sportId: Long,
        @Query("term") term: String,
    ): Response<PageInfo<MeridianEventDTO>>

    //endregion

    //region live

    @GET("api/v1/live/summary")
    suspend fun getLiveSummary(
    ): Response<MeridianLiveSummaryDTO>

    @GET("api/v1/live/top")
    suspend fun getTopLiveEvents(
    ): Response<List<MeridianLiveEventDTO>>

    @GET("api/v1/live/delta")
    suspend fun getLiveDelta(
        @Query("milliseconds") milliseconds: Long,
    ): Response<List<MeridianLiveEventDTO>>

    /**
     * The body maps a key to one page of the sport's live events.
     */
    @GET("api/v1/live/sports/{sportId}")
    suspend fun getLiveEventsBySport(
        @Path("sportId") sportId: Long,
    ): Response<Map<String, PageInfoWithOffset<MeridianLiveEventDTO?>?>>

    @GET("api/v1/live/sports/{sportId}/delta")
    suspend fun getLiveSportDelta(
        @Path("sportId") sportId: Long,
        @Query("milliseconds") milliseconds: Long,
    ): Response<List<MeridianLiveEventDTO>>

    @GET("api/v1/live/favorites/delta")
    suspend fun getLiveFavoriteDelta(
        @Query("eventIds") eventIds: List<Long>,
        @Query("milliseconds") milliseconds: Long,
    ): Response<List<MeridianLiveEventDTO>>

    //endregion

    //region account and session

    /** The user's saved bank accounts. */
    @GET("api/v1/account/bank-accounts")
    suspend fun getBankAccounts(
    ): Response<List<BankAccountModel>>

    @POST("api/v1/session/refresh")
    suspend fun refreshSession(
    ): Response<Any>

    @GET("api/v1/account/balance")
    suspend fun fetchBalance(
    ): Response<Any>

    @GET("api/v1/account/profile")
    suspend fun fetchProfile(
    ): Response<Any>

    @GET("api/v1/account/transactions")
    suspend fun fetchTransactions(
    ): Response<Any>

    @GET("api/v1/user/settings")
    suspend fun fetchUserSettings(
    ): Response<Any>

    @GET("api/v1/user/profile")
    suspend fun fetchUserProfile(
    ): Response<Any>

    @GET("api/v1/promotions")
    suspend fun fetchPromotions(
    ): Response<Any>

    //endregion

    //region tickets

    /**
     * The selections go as the body, a JSON array, exactly as the caller built them.
     */
    @POST("api/v1/bets")
    suspend fun submitBetList(
        @Body mappedBetSelections: ArrayList<Any>,
    ): Response<Any>

    @GET("api/v1/tickets")
    suspend fun fetchTickets(
    ): Response<Any>

    /** Cashes the played ticket out at the amount offered; the answer is the cashed-out ticket. */
    @POST("api/v1/tickets/{ticketId}/cash-out")
    suspend fun cashOut(
        @Path("ticketId") ticketId: String,
        @Body request: RequestCashOutValue,
    ): Response<TicketModel?>

    /** Sets the amount at which the played ticket is cashed out automatically (0 clears it); the answer is the ticket. */
    @PUT("api/v1/tickets/auto-cash-out")
    suspend fun setAutoCashOut(
        @Body request: be.evvaria.meridianbet.core.usecase.model.AddAutoCashOutValue,
    ): Response<TicketModel?>

    /** Adds one selection to the session's ticket slip. */
    @POST("api/v1/ticket/selections")
    suspend fun addSelection(
        @Body request: AddSelectionRequest,
    ): Response<TicketModel?>

    /** Adds several selections to the session's ticket slip in one call. */
    @POST("api/v1/ticket/selections/batch")
    suspend fun addSelections(
        @Body requests: List<AddSelectionRequest>,
    ): Response<TicketModel?>

    @DELETE("api/v1/ticket/{ticketId}")
    suspend fun removeTicket(
        @Path("ticketId") ticketId: String,
    ): Response<TicketModel?>

    /** Plays the session's ticket slip as a quick ticket, to be paid in at a shop. */
    @POST("api/v1/ticket/quick")
    suspend fun playQuickTicket(
    ): Response<TicketModel?>

    /** Sets the stake of the session's ticket slip; the body is {"payin": amount}. */
    @PUT("api/v1/ticket/payin")
    suspend fun updateTicketPayin(
        @Body value: UpdateTicketPayinMethodValue,
    ): Response<TicketModel?>

    /** Makes the session's ticket slip the system of [value]'s combination (k of its n picks). */
    @PUT("api/v1/ticket/system")
    suspend fun playSystemTicket(
        @Body value: PlaySystemTicketValue,
    ): Response<TicketModel?>

    /** Makes the slip's pick [itemId] a banker of its system (in every combination), or a banker a plain pick again. */
    @PUT("api/v1/ticket/banker/{itemId}")
    suspend fun updateBunkerStatus(
        @Path("itemId") itemId: String,
    ): Response<TicketModel?>

    /** Plays the slip's chosen system as a system in system: [value]'s stakes by system, and the total. */
    @PUT("api/v1/ticket/system-in-system")
    suspend fun playSystemInSystem(
        @Body value: PlaySystemInSystemValue,
    ): Response<TicketModel?>

    /** Plays the session's ticket slip. */
    @POST("api/v1/ticket/submit")
    suspend fun submitTicket(
        @Body request: SubmitTicketRequest,
    ): Response<TicketModel?>

    @GET("api/v1/ticket/submit/authorization")
    suspend fun checkSubmitAuthorization(
    ): Response<TicketModel?>

    @POST("api/v1/tickets/retail/payout")
    suspend fun payoutRetailTicket(
        @Body request: PayoutRetailTicketRequest,
    ): Response<PayoutRetailTicketUI?>

    @GET("api/v1/ticket/code/{code}")
    suspend fun fetchTicketByCode(
        @Path("code") code: String,
    ): Response<TicketModel?>

    @GET("api/v1/ticket/active")
    suspend fun fetchActiveTicket(
    ): Response<TicketModel?>

    @GET("api/v1/ticket")
    suspend fun fetchUserTicket(
    ): Response<TicketModel?>

    @DELETE("api/v1/ticket")
    suspend fun deleteTicket(
    ): Response<TicketModel?>

    /** The bet builder's combined price of [requests] (its totalPrice), or why they can't be combined. */
    @POST("api/v1/bet-builder/price")
    suspend fun priceBetBuilder(
        @Body requests: List<BetBuilderRequest>,
    ): Response<BetBuilderUI?>

    /** Puts the bet builder's [requests] on the ticket slip as one custom bet; the answer is the slip's ticket. */
    @POST("api/v1/ticket/custom-bet")
    suspend fun addCustomBet(
        @Body requests: List<BetBuilderRequest>,
    ): Response<TicketModel?>

    /** Removes every item of the custom bet group [group] from the ticket slip; the answer is the slip's ticket. */
    @DELETE("api/v1/ticket/custom-bet/{group}")
    suspend fun removeCustomBetGroup(
        @Path("group") group: Int,
    ): Response<TicketModel?>

    @GET("api/v1/ticket/sync")
    suspend fun syncTicket(
    ): Response<TicketModel?>

    @GET("api/v1/braratro")
    suspend fun fetchBraraTroOffers(
    ): Response<List<BraraTroEventUI>>

    @POST("api/v1/braratro/ticket")
    suspend fun addBraraTroToTicket(
        @Body action: AddBraraTroToTicketRequest,
    ): Response<TicketModel>

    /**
     * This removal is a POST because the request takes a body.
     */
    @POST("api/v1/braratro/ticket/remove")
    suspend fun removeBraraTroFromTicket(
        @Body action: RemoveBraraTroFromTicketRequest,
    ): Response<TicketModel>

    //endregion

    //region notifications

    @GET("api/v1/notifications")
    suspend fun fetchNotifications(
    ): Response<NotificationsResponse>

    /** The user's notifications about promotions (offers, pop-ups). */
    @GET("api/v1/notifications/promotions")
    suspend fun fetchPromotionNotifications(
    ): Response<NotificationsResponse>

    @GET("api/v1/notifications/unread-count")
    suspend fun fetchUnreadCount(
    ): Response<UnreadNotificationsCountResponse>

    @PUT("api/v1/notifications/read-all")
    suspend fun readAllNotifications(
        @Body action: ReadAllNotificationsRequest,
    ): Response<Unit>

    @PUT("api/v1/notifications/state")
    suspend fun changeNotificationState(
        @Body action: ChangeNotificationStateRequest,
    ): Response<Unit>

    //endregion

    //region pages

    @GET("api/v1/pages/{pageContext}")
    suspend fun fetchPage(
        @Path("pageContext") pageContext: String,
    ): Response<PagesResponse>

    //endregion

    //region virtual games

    /** Plays the virtual game picks, one request per pick; the answer is the slip's ticket. */
    @POST("api/v1/virtuals/ticket")
    suspend fun addVirtualGamesOnTicket(
        @Body requests: List<AddVirtualGameOnTicketRequest>,
    ): Response<TicketModel?>

    @GET("api/v1/virtuals/lucky-six/results")
    suspend fun getLuckySixResults(
    ): Response<List<LuckySixResultModel>>

    @GET("api/v1/virtuals/galve-bex/results")
    suspend fun getGalveBexResults(
    ): Response<List<GalveBexResultsModel>>

    /** The next rounds of the number game, each with its games. */
    @GET("api/v1/virtuals/events")
    suspend fun getVirtualEvents(
    ): Response<List<be.evvaria.meridianbet.core.api.dto.response.VirtualEventResponse>>

    //endregion

    //region favourite leagues

    @GET("api/v1/leagues/favourites")
    suspend fun getFavoriteLeagues(
    ): Response<List<LeagueModel>>

    @POST("api/v1/leagues/favourites")
    suspend fun addFavoriteLeague(
        @Body request: FavoriteLeagueRequest,
    ): Response<Any>

    /**
     * This removal is a POST because the request takes a body.
     */
    @POST("api/v1/leagues/favourites/remove")
    suspend fun removeFavoriteLeague(
        @Body request: FavoriteLeagueRequest,
    ): Response<Any>

    //endregion

    //region favourite game templates

    @POST("api/v1/games/templates/favourites")
    suspend fun addFavouriteGameTemplate(
        @Body request: FavouriteGameTemplateRequest,
    ): Response<Any>

    /**
     * Like the favourite leagues' removal, a POST with the request as body.
     */
    @POST("api/v1/games/templates/favourites/remove")
    suspend fun removeFavouriteGameTemplate(
        @Body request: FavouriteGameTemplateRequest,
    ): Response<Any>

    //endregion
}
