package app.casino.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import converter.ListConverter
import java.util.concurrent.Callable
import app.actions.RegistrationConfigurationDao as RegistrationConfigurationTable
import app.network2.RegistrationRemoteSource

/**
 * The registration configuration stored on the device (registration_configuration, one row).
 */
class RegistrationConfigurationDao(
    val registrationConfigurationDao: RegistrationConfigurationTable,
    /** The registration calls to the server. */
    val registrationDataSource: RegistrationRemoteSource
) {

    /** Another name callers give [registrationDataSource]. */
    val remote: RegistrationRemoteSource get() = registrationDataSource

    /** Another name callers give [registrationDataSource]. */
    val api: RegistrationRemoteSource get() = registrationDataSource

    /**
     * The stored configuration, or null when none is stored. List columns are read back from the
     * JSON text they are stored as.
     */
    suspend fun loadRegistrationConfiguration(): RegisterConfigurationModel? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM registration_configuration LIMIT 1", 0)
        val database = registrationConfigurationDao.database
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                if (!cursor.moveToFirst()) return@Callable null
                val allowedCountries = cursor.getString(getColumnIndexOrThrow(cursor, "allowedCountries"))
                val legalAgeIndex = getColumnIndexOrThrow(cursor, "legalAge")
                RegisterConfigurationModel(
                    allowedCountries?.let {
                        Gson().fromJson<List<AllowedCountriesModel>>(it, object : TypeToken<List<AllowedCountriesModel>>() {}.type)
                    },
                    ListConverter.toStringList(cursor.getString(getColumnIndexOrThrow(cursor, "availableAccountActivationMethod"))).orEmpty(),
                    if (cursor.isNull(legalAgeIndex)) null else cursor.getInt(legalAgeIndex),
                    ListConverter.toStringList(cursor.getString(getColumnIndexOrThrow(cursor, "forbiddenEmailDomains"))),
                    cursor.getString(getColumnIndexOrThrow(cursor, "personalIdRule")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "personalIdRegex")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "passportNumberRegex")),
                    cursor.getString(getColumnIndexOrThrow(cursor, "alienRegistrationCardNumberRegex"))
                ).apply { id = cursor.getInt(getColumnIndexOrThrow(cursor, "id")) }
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
