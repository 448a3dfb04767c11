/*
 * Waits the configured notifyNonVerifiedAfterSeconds, then records in the shared flag whether an
 * account is stored. Only when one is stored does it emit a NON_VERIFIED error on the account
 * event bus.
 */
package verification

import app.error.ProgressDefaults
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import verification.AccountStateEmitter as AccountUseCase
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class NonVerifiedNotifier(
    private val model: InitialConfigurationModel?,
    private val flag: Ref.BooleanRef,
    private val session: AccountUseCase
) {
    suspend fun run() {
        val accountRepository = session.accountRepository
        // Seconds are converted to milliseconds for delay. A null model or a null value gives 0,
        // so the check runs at once.
        val millis = (model?.notifyNonVerifiedAfterSeconds ?: 0L) * 1000
        delay(millis)
        flag.element = accountRepository.getAccount() != null
        if (flag.element) {
            accountRepository.eventBus.events.emit(ErrorResult(ProgressDefaults.NON_VERIFIED))
        }
    }
}
