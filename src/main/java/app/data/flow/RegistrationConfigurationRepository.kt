package app.data.flow

import androidx.room.CoroutinesRoom
import app.actions.InsertSportsCallable
import app.actions.RegistrationConfigurationDao
import app.error.ExceptionError
import app.result.ResultState
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel

class RegistrationConfigurationRepository(private val registrationConfigurationDao: RegistrationConfigurationDao) {
    /**
     * Returns Success(Unit) once the insert finishes, discarding its result, or Error wrapping any
     * Exception.
     */
    suspend fun saveRegistrationConfiguration(model: RegisterConfigurationModel): Any {
        return try {
            // Passing true runs the callable inside a database transaction.
            CoroutinesRoom.execute(
                registrationConfigurationDao.db,
                true,
                InsertSportsCallable(0, registrationConfigurationDao, model)
            )
            ResultState.Success(Unit)
        } catch (e: Exception) {
            ResultState.Error(ExceptionError(e))
        }
    }
}
