package app.option

import androidx.room.CoroutinesRoom
import api.response.ApiResponseWrapper
import app.actions.CasinoEventStatement
import app.actions.NotificationDaoHolder
import app.chat.support.MeridianApiClient
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.concurrent.Callable

/**
 * The stored bank account options and their details.
 */
class OptionsRepository(
    private val client: MeridianApiClient,
    private val bankAccountDao: NotificationDaoHolder
) {

    /**
     * Fetches the user's saved bank accounts and stores them in place of the stored ones, in one
     * transaction; on error the stored ones stay.
     */
    suspend fun refresh(): Result<Unit> {
        val result = try {
            ApiResponseWrapper(client.meridianApi.getBankAccounts(), client.retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        val bankAccounts = (result as SuccessState).data ?: emptyList()
        val database = bankAccountDao.database
        CoroutinesRoom.execute(database, true, Callable {
            val deleteAll = CasinoEventStatement(database, 3)
            val statement = deleteAll.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                deleteAll.release(statement)
            }
            bankAccountDao.insertAdapter.insert(bankAccounts)
        })
        return SuccessState(Unit)
    }
}
