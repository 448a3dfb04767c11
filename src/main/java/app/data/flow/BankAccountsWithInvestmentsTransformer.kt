package app.data.flow

import be.evvaria.meridianbet.core.modelui.BankAccountUI
import be.evvaria.meridianbet.core.room.model.BankAccountModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of [BankAccountsFlow]: each list of stored bank accounts (bank_account rows) goes to the
 * collector as a SuccessState holding the accounts as the withdraw screen shows them.
 */
class BankAccountsWithInvestmentsTransformer(
    private val bankAccounts: Flow<*>,
    continuation: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        bankAccounts.collect { rows ->
            val accounts = (rows as List<*>).filterIsInstance<BankAccountModel>().map {
                BankAccountUI(it.bankAccountId, it.bankAccountNumber, it.primary)
            }
            collector.emit(SuccessState(accounts))
        }
    }
}
