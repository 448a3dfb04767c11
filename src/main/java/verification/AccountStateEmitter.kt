package verification

import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlin.jvm.internal.Ref

class AccountStateEmitter(
    val accountRepository: AccountRepository
) {
    /**
     * Emits a success carrying Unit on the account event bus.
     */
    suspend fun emitAccountState() {
        accountRepository.eventBus.events.emit(SuccessState(Unit))
    }

    /** Another name the session view model gives [emitAccountState] (StartSyncCoroutine, after a log-out). */
    suspend fun startSync() = emitAccountState()

    /**
     * After the configuration's notifyNonVerifiedAfterSeconds, sends NON_VERIFIED on the account
     * event bus while an account is still stored (NonVerifiedNotifier); [sent] tells whether it went.
     */
    suspend fun notifyNonVerified(model: InitialConfigurationModel?, sent: Ref.BooleanRef) =
        NonVerifiedNotifier(model, sent, this).run()
}
