/*
 * Wraps the notification calls of the authorized MeridianApi in suspend functions that each return
 * an ApiResultState. Each raw call passes its response and the shared Retrofit instance to
 * ApiResponseWrapper for conversion. Each one rethrows CancellationException and turns any other
 * exception into an ErrorResult. getNotifications builds on fetchNotifications, and
 * getPromotionNotifications repeats the same steps inline; both unwrap the response into a plain
 * list. execute only forwards to changeNotificationState.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.room.model.NotificationModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.api.dto.request.ChangeNotificationStateRequest
import be.evvaria.meridianbet.core.api.dto.request.ReadAllNotificationsRequest
import retrofit2.Retrofit
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every call here returns its outcome as an ApiResultState. ApiResponseWrapper converts the
 * response using the Retrofit instance, and any failure becomes an ErrorResult instead of
 * propagating.
 */
class AuthorizedApiService(
    private val meridianAuthorizedApi: MeridianApi,
    private val retrofit: Retrofit,
)
{

//region notifications

    suspend fun fetchNotifications(): ApiResultState<NotificationsResponse?> {
        // Both the network call and the conversion sit inside the try, so a failure in either one
        // comes back as an ErrorResult.
        return try {
            val response = meridianAuthorizedApi.fetchNotifications()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: CancellationException) {
            // Cancellation is rethrown first because CancellationException is itself an Exception.
            // Without this catch, the next branch would swallow it and the coroutine would carry
            // on as if the call had failed.
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The user's notifications as a list; an empty list when the server sends none. */
    suspend fun getNotifications(): ApiResultState<List<NotificationModel>> =
        when (val result = fetchNotifications()) {
            is SuccessState -> SuccessState(result.data?.notifications ?: emptyList())
            is ErrorResult -> result
        }

    /** The user's promotion notifications as a list; an empty list when the server sends none. */
    suspend fun getPromotionNotifications(): ApiResultState<List<NotificationModel>> {
        // Holds the converted SuccessState or an ErrorResult; only cancellation escapes as an
        // exception.
        val result = try {
            ApiResponseWrapper(meridianAuthorizedApi.fetchPromotionNotifications(), retrofit).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
        // A null body and a null notifications field both become an empty list, so a success never
        // carries null. An ErrorResult passes through unchanged.
        return when (result) {
            is SuccessState -> SuccessState(result.data?.notifications ?: emptyList())
            is ErrorResult -> result
        }
    }

    suspend fun readAllNotifications(request: ReadAllNotificationsRequest): ApiResultState<Unit?> {
        return try {
            val response = meridianAuthorizedApi.readAllNotifications(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun changeNotificationState(request: ChangeNotificationStateRequest): ApiResultState<Unit?> {
        return try {
            val response = meridianAuthorizedApi.changeNotificationState(request)
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * A SuccessState here may still hold a null count body, as the nullable type allows.
     */
    suspend fun fetchUnreadCount(): ApiResultState<UnreadNotificationsCountResponse?> {
        return try {
            val response = meridianAuthorizedApi.fetchUnreadCount()
            ApiResponseWrapper(response, retrofit).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The notification's new state (ChangeNotificationStateUseCase's name for [changeNotificationState]). */
    suspend fun execute(request: ChangeNotificationStateRequest): ApiResultState<Unit?> = changeNotificationState(request)

//endregion

}
