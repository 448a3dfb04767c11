package verification

import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState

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
}
