/*
 * Changes a notification's state by writing the new status locally first, then sending the change
 * to the remote source. On an error result it restores the caller-supplied oldStatus and returns
 * that error. On success it runs the promotion handler for CASINO_PROMOTION notifications, waits
 * two seconds, calls the account interactor and returns SuccessState(Unit).
 */
package notifications

import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.casino.repository.NotificationRepository
import notifications.NotificationInteractor as AccountInteractor
import be.evvaria.meridianbet.core.api.dto.request.ChangeNotificationStateRequest
import be.evvaria.meridianbet.core.usecase.model.ChangeNotificationStateValue
import casino.usecase.FetchCasinoGamesUseCase
import com.google.android.gms.internal.measurement.f1_2
import kotlinx.coroutines.delay

class ChangeNotificationStateUseCase(
    private val notificationsRepository: NotificationRepository,
    private val accountRepository: AccountInteractor,
    private val promotionHandler: CasinoPromotionHandler,
    // accepted but not used
    fetchCasinoGamesUseCase: FetchCasinoGamesUseCase
) : f1_2() {
    suspend operator fun invoke(e: ChangeNotificationStateValue): Result<Unit> {

        // LOCAL UPDATE
        val id = e.notificationId
        var s = e.action
        // Only the local status is rewritten, so ACCEPT is stored as ACCEPTED while the remote
        // request still sends the raw action; any other action is stored as given.
        if (e.action == "ACCEPT") s = "ACCEPTED"
        notificationsRepository.notificationsLocalDataSource.updateStatus(id, s)

        // REMOTE UPDATE
        val request = ChangeNotificationStateRequest(
            e.notificationId, e.bulkId, e.action,e.overrideOtherBonuses )
        when (val changeStateDTO = notificationsRepository.notificationsRemoteDataSource.execute(request)) {
            is ErrorResult -> {
                // restore the previous local status when the remote update fails
                notificationsRepository.notificationsLocalDataSource.updateStatus(e.notificationId, e.oldStatus)
                // Returning here skips the promotion handling, the delay and the interactor call.
                return ErrorResult(changeStateDTO.error)
            }
            else -> {}
        }

        // CASINO PROMOTION
        if (e.type == "CASINO_PROMOTION") {
            promotionHandler.handlePromotion()
        }
        // DELAY
        delay(2000)
        // Runs after the 2000 ms delay; if the coroutine is cancelled during that wait, delay
        // throws and this call and the success result are skipped.
        accountRepository()
        // RETURN
        return SuccessState(Unit)
    }
}
