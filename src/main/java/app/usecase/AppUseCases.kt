package app.usecase

import androidx.room.CoroutinesRoom
import app.casino.repository.AccountRepository
import com.google.android.gms.internal.measurement.f1_2
import java.util.concurrent.Callable

/**
 * What the app does for the signed-in user as a whole.
 */
class AppUseCases(val accountRepository: AccountRepository) {

    /**
     * The user's session has ended on the server (its token can no longer be refreshed): the stored
     * account is deleted and the signed-in account's currency, automatic cash out flag, face
     * recognition time and id are cleared.
     */
    suspend fun handleLoggedOutUser() {
        val myAccountDao = accountRepository.myAccountDao
        CoroutinesRoom.execute(myAccountDao.database, true, Callable {
            val statement = myAccountDao.deleteStatement.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                myAccountDao.deleteStatement.release(statement)
            }
        })
        f1_2.e = ""
        f1_2.f = false
        f1_2.g = null
        f1_2.h = null
    }
}
