package kpi

import app.account.AccountInteractor
import app.casino.repository.ApplicationRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the lifetime net profit was saved: when the saved value asks for the dialog, it is
 * published on the application events for the screen to show.
 */
class KpiDialogTask(
    private val interactor: AccountInteractor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = interactor.second as ApplicationRepository
        val value = repository.lifetimeNetProfit ?: return
        if (value.showDialog) {
            repository.eventFlow.emit(SuccessState(value))
        }
    }
}
