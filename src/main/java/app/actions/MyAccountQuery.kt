/*
 * Turns a my_account cursor row into a MyAccountModel. call runs the caller's statement, reads
 * only the first row and closes the cursor. readAccount reads columns by name through local
 * helpers that keep NULL as null. It builds the balances and external-account parts only when at
 * least one of their columns has a value. Non-nullable fields fall back to an empty string, 0, 0.0
 * or false.
 */
package app.actions

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import be.evvaria.meridianbet.core.room.model.AccountBalancesModel
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import java.util.concurrent.Callable

/**
 * Reads the stored account (my_account's first row, or null) with [statement], as Room's query
 * callables do; the statement stays the caller's to release. [id] tells the call sites apart.
 */
class MyAccountQuery(
    private val dao: MyAccountDao,
    private val statement: RoomSQLiteQuery,
    private val id: Int
) : Callable<MyAccountModel?> {

    override fun call(): MyAccountModel? {
        // The cursor is not copied, and no cancellation signal is passed.
        val cursor = query(dao.database, statement, false, null)
        try {
            // If the table is empty, the result is null. Any rows after the first are ignored.
            return if (cursor.moveToFirst()) readAccount(cursor) else null
        } finally {
            cursor.close()
        }
    }

    companion object {
        fun readAccount(cursor: Cursor): MyAccountModel {
            // A missing column throws, so a schema that lacks one of these columns fails the whole
            // read instead of quietly filling in defaults.
            fun index(column: String) = getColumnIndexOrThrow(cursor, column)
            fun string(column: String): String? = index(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun long(column: String): Long? = index(column).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
            fun int(column: String): Int? = index(column).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
            fun double(column: String): Double? = index(column).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
            // A non-zero value gives true and zero gives false. NULL stays null, so verified and
            // bonusAccountActive can reach the model as null.
            fun boolean(column: String): Boolean? = int(column)?.let { it != 0 }

            // As in Room, an embedded object whose columns are all null is read as null.
            fun allNull(vararg columns: String) = columns.all { cursor.isNull(index(it)) }
            // The balances part is null only when all seven columns are NULL. If only
            // balance_currency_alphabeticCode is set, say to a three-letter code, a balance is
            // built with numeric code 0, a null rate and 0.0 for every amount.
            val balances = if (allNull(
                    "balance_standardBalanceAmount", "balance_bonusBalanceAmount", "balance_casinoPromoBalanceAmount",
                    "balance_reservedMoneyAmount", "balance_currency_numericCode", "balance_currency_alphabeticCode",
                    "balance_currency_rate"
                )
            ) {
                null
            } else {
                // The currency rate stays nullable. Every other missing value gets a default here.
                AccountBalancesModel(
                    CurrencyModel(int("balance_currency_numericCode") ?: 0, string("balance_currency_alphabeticCode").orEmpty(), double("balance_currency_rate")),
                    double("balance_standardBalanceAmount") ?: 0.0,
                    double("balance_bonusBalanceAmount") ?: 0.0,
                    double("balance_casinoPromoBalanceAmount") ?: 0.0,
                    double("balance_reservedMoneyAmount") ?: 0.0
                )
            }
            // Setting any one of the three columns builds the object, and the other two are passed
            // as null.
            val externalAccountInfo = if (allNull("ea_provider", "ea_providerId", "ea_status")) {
                null
            } else {
                ExternalAccountInfoModel(string("ea_provider"), string("ea_providerId"), string("ea_status"))
            }
            // The arguments are positional, so their order must match the constructor's parameter
            // order. Nullable fields such as personalId, gender, password and createTime are
            // passed exactly as read. The rest fall back through orEmpty, ?: 0, ?: 0.0 or ?:
            // false.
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
}
