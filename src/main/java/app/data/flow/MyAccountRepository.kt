/*
 * Saves one account model in a Room write transaction and reports the outcome as a returned value
 * instead of throwing.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import app.actions.DaoCallable
import app.actions.MyAccountDao
import app.actions.RegistrationConfigurationDao
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import kotlinx.coroutines.flow.MutableStateFlow

class MyAccountRepository(registrationConfigurationDao: RegistrationConfigurationDao, private val myAccountDao: MyAccountDao) {

    val successState = MutableStateFlow(SuccessState(Unit, 2, false))
    val errorState = MutableStateFlow(SuccessState<Any?>(null, 2, false))

    suspend fun saveAccount(it: MyAccountModel): Any {

        try {
            // If this throws, the exception is wrapped in an ErrorResult and returned. Otherwise a
            // SuccessState holding Unit is returned.
            CoroutinesRoom.execute(myAccountDao.database, true, DaoCallable(14, myAccountDao, it))
        } catch (e: Exception) {
            return ErrorResult(ExceptionError(e))
        }

        return SuccessState(Unit, 2, false)
    }
}
