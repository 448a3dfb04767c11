package app.casino.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.DaoCallable
import app.actions.MyAccountDao
import app.actions.MyAccountQuery
import app.data.flow.MyAccountCollector
import app.flow.FlowBlock
import app.network2.ConfigurationRemoteSource
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import myaccount.MyAccountUseCase

/**
 * The signed-in user's account: the copy stored on the device (my_account, at most one row) and
 * its refresh from the server. getAccount, fetchAccount, getStoredAccount and getAccountModel are
 * other names callers give getMyAccount.
 */
class AccountRepository(
    val myAccountDao: MyAccountDao,
    val remoteDataSource: ConfigurationRemoteSource
) {

    /** Another name callers give [remoteDataSource]. */
    val remote: ConfigurationRemoteSource get() = remoteDataSource

    /** Another name callers give [remoteDataSource]. */
    val dataSource: ConfigurationRemoteSource get() = remoteDataSource

    /** Account states (a success, or an error such as non-verified) for the screens that listen. */
    val eventBus = EventBus()
    val stateEmitter: EventBus get() = eventBus

    class EventBus {
        val events = kotlinx.coroutines.flow.MutableSharedFlow<Result<Any?>>()
        // The account states emitAccountState sends, as accountFlowLiveData reads them.
        val state: kotlinx.coroutines.flow.MutableSharedFlow<Result<Any?>> get() = events
    }

    /** What the registration's personal id check found, for the screens that listen. */
    val personalIdFlow = kotlinx.coroutines.flow.MutableSharedFlow<Result<*>>()

    /** Another name callers give this repository, as the store of the device's account data. */
    val localSource: AccountRepository get() = this

    /**
     * The stored account, or null when no user's account is stored.
     */
    suspend fun getMyAccount(): MyAccountModel? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM my_account LIMIT 1", 0)
        val database = myAccountDao.database
        return try {
            CoroutinesRoom.execute(database, false, CancellationSignal(), MyAccountQuery(myAccountDao, statement, 0))
        } finally {
            statement.release()
        }
    }

    suspend fun getAccount(): MyAccountModel? = getMyAccount()

    /** The account as the screens show it ([MyAccountUseCase]), fetched from the server first when [value] asks it. */
    fun getMyAccount(value: GetMyAccountValue): Flow<Result<MyAccountUI?>> = flow { emit(MyAccountUseCase(this@AccountRepository).getMyAccount(value)) }

    suspend fun fetchAccount(): MyAccountModel? = getMyAccount()

    suspend fun getStoredAccount(): MyAccountModel? = getMyAccount()

    suspend fun getAccountModel(): MyAccountModel? = getMyAccount()

    /**
     * Fetches the account and stores it in place of the stored one. Whether the balance is hidden
     * is the user's choice on this device, so the stored account's choice is kept. A failed fetch
     * keeps the stored account and gives its error.
     */
    suspend fun refreshAccount(): Result<Unit> =
        when (val result = remoteDataSource.getMyAccount()) {
            is ErrorResult -> ErrorResult(result.error)
            is SuccessState -> {
                val account = result.data
                if (account != null) {
                    account.isBalanceHidden = getMyAccount()?.isBalanceHidden ?: false
                    CoroutinesRoom.execute(myAccountDao.database, true, DaoCallable(14, myAccountDao, account))
                }
                SuccessState(Unit)
            }
        }

    /** Stores [account] in place of the stored account, in a transaction. */
    suspend fun saveAccount(account: MyAccountModel) {
        CoroutinesRoom.execute(myAccountDao.database, true, DaoCallable(14, myAccountDao, account))
    }

    /** The stored account at each change of my_account (Room's observer, MyAccountCollector), after an empty loading state. */
    fun accountChanges(): Flow<Any?> = FlowBlock { MyAccountCollector(this@AccountRepository, HashMap<Any, Any>()).collect(this) }

    /** The stored account, as the socket's balance update reads it (app.socket.syncBalance). */
    suspend fun fetchMyAccount(): MyAccountModel? = getMyAccount()

    /** Stores [account], as the socket's balance update does (app.socket.syncBalance). */
    suspend fun saveMyAccount(account: MyAccountModel) = saveAccount(account)
}
