/*
 * Saves one registration configuration through Room in a write transaction and reports the outcome
 * as a Result value instead of throwing.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import app.data.flow.InsertSportsCallable
import app.actions.RegistrationConfigurationDao
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel

class RegistrationConfigurationRepository(val registrationConfigurationDao: RegistrationConfigurationDao) {
    suspend fun saveRegistrationConfiguration(model: RegisterConfigurationModel): Any {
        return try {
            CoroutinesRoom.execute(
                registrationConfigurationDao.database,
                true,
                InsertSportsCallable(0, registrationConfigurationDao, model)
            )
            // The callable's return value is discarded, so success is always reported as
            // SuccessState(Unit); any Exception becomes an ErrorResult.
            SuccessState(Unit)
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
