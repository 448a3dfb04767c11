package app.casino.repository

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.DaoCallable
import app.actions.MyAccountDao
import app.network2.ConfigurationRemoteSource
import be.evvaria.meridianbet.core.room.model.AccountBalancesModel
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import java.util.concurrent.Callable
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
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                if (cursor.moveToFirst()) readAccount(cursor) else null
            } finally {
                cursor.close()
                statement.release()
            }
        })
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

    /** A value at each change of the stored account (Room's observer of my_account, as app.data.flow.MyAccountCollector's). */
    fun accountChanges(): Flow<Unit> = CoroutinesRoom.createFlow(myAccountDao.database, false, arrayOf("my_account"), Callable { })

    /** The stored account, as the socket's balance update reads it (app.socket.syncBalance). */
    suspend fun fetchMyAccount(): MyAccountModel? = getMyAccount()

    /** Stores [account], as the socket's balance update does (app.socket.syncBalance). */
    suspend fun saveMyAccount(account: MyAccountModel) = saveAccount(account)

    private fun readAccount(cursor: Cursor): MyAccountModel {
        fun index(column: String) = getColumnIndexOrThrow(cursor, column)
        fun string(column: String): String? = index(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun long(column: String): Long? = index(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
        fun int(column: String): Int? = index(column).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
        fun double(column: String): Double? = index(column).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
        fun boolean(column: String): Boolean? = int(column)?.let { it != 0 }

        // As in Room, an embedded object whose columns are all null is read as null.
        fun allNull(vararg columns: String) = columns.all { cursor.isNull(index(it)) }
        val balances = if (allNull(
                "balance_standardBalanceAmount", "balance_bonusBalanceAmount", "balance_casinoPromoBalanceAmount",
                "balance_reservedMoneyAmount", "balance_currency_numericCode", "balance_currency_alphabeticCode",
                "balance_currency_rate"
            )
        ) {
            null
        } else {
            AccountBalancesModel(
                CurrencyModel(int("balance_currency_numericCode") ?: 0, string("balance_currency_alphabeticCode").orEmpty(), double("balance_currency_rate")),
                double("balance_standardBalanceAmount") ?: 0.0,
                double("balance_bonusBalanceAmount") ?: 0.0,
                double("balance_casinoPromoBalanceAmount") ?: 0.0,
                double("balance_reservedMoneyAmount") ?: 0.0
            )
        }
        val externalAccountInfo = if (allNull("ea_provider", "ea_providerId", "ea_status")) {
            null
        } else {
            ExternalAccountInfoModel(string("ea_provider"), string("ea_providerId"), string("ea_status"))
        }
        return MyAccountModel(
            int("accountId") ?: 0,
            string("nickname").orEmpty(),
            string("firstName").orEmpty(),
            string("lastName").orEmpty(),
            string("loyaltyCardNumber").orEmpty(),
            string("personalId"),
            string("phone").orEmpty(),
            string("email").orEmpty(),
            string("street").orEmpty(),
            string("city").orEmpty(),
            string("postalCode").orEmpty(),
            string("gender"),
            string("notificationLanguage").orEmpty(),
            double("defaultPayin") ?: 0.0,
            string("country").orEmpty(),
            string("passportNumber").orEmpty(),
            string("birthdate").orEmpty(),
            boolean("enableNotifications") ?: false,
            boolean("enableAutomaticCashOut") ?: false,
            string("accountActivationMethod").orEmpty(),
            string("password"),
            boolean("newsletterEmail") ?: false,
            boolean("newsletterSms") ?: false,
            boolean("newsletterPush") ?: false,
            boolean("enablePayoutRetailTicketToOnlineAccount") ?: false,
            long("createTime"),
            boolean("verified"),
            int("activeCasinoPromotionId"),
            boolean("bonusAccountActive"),
            boolean("isBalanceHidden") ?: false,
            long("lastFaceRecognitionTime"),
            string("checkInStatus"),
            string("checkInAppId"),
            long("checkInSuccessTime"),
            balances,
            externalAccountInfo
        )
    }
}
