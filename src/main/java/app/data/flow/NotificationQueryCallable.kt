/*
 * Maps each row of a prepared notification query to one NotificationModel. Columns are looked up
 * by name through a map built once per run, and small local readers apply one NULL rule per value
 * type. The readers capture the cursor and the index map, so they work only inside call while the
 * cursor is open. Statement ownership follows kind: released in finally for kind 3 and in finalize
 * for every other kind.
 */
package app.data.flow

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.AccountSource
import be.evvaria.meridianbet.core.room.model.NotificationModel
import converter.ListConverter
import java.util.concurrent.Callable

/**
 * Reads notification rows into a list of [NotificationModel]. Kind 3 is a one-off read and
 * releases its query after the run; the other kinds feed Room flows, which run the query again on
 * every change of notification, so they release it only when the callable is collected.
 */
class NotificationQueryCallable(
    private val notificationsDao: AccountSource,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<NotificationModel>> {

    /**
     * Returns the whole list or throws. A NULL in currency or in any of the three id-list columns
     * aborts the run and discards the rows already mapped.
     */
    override fun call(): List<NotificationModel> {
        val cursor = query(notificationsDao.database, statement, false)
        try {
            // The 37 names are the columns the model takes, listed in constructor order. The map
            // built from them is the only place where indexes are resolved.
            val names = listOf(
                "id", "casinoPromotionId", "bulkId", "accountId", "acceptDeadline", "expireDeadline", "headline",
                "body", "sentTime", "amount", "currency", "companyId", "companyIds", "marketId", "marketIds",
                "betshopId", "betshopIds", "scheduledTime", "minPricePerItemFrom", "minPricePerItemTo",
                "minNumberOfWinnerItemsFrom", "minNumberOfWinnerItemsTo", "maxPayoutFrom", "maxPayoutTo", "payinFrom",
                "payinTo", "numberOfCombinationsFrom", "numberOfCombinationsTo", "status", "cancelTime", "isPending",
                "attachment", "definitionId", "name", "active", "hidden", "type"
            )
            // associateWith resolves each name once, and getColumnIndexOrThrow throws for any name
            // the result lacks, before the first row. Later lookups use getValue, which throws for
            // a name not in the list instead of reading a wrong column.
            val index = names.associateWith { getColumnIndexOrThrow(cursor, it) }
            // string, int and double return null for a NULL column. int and double box their
            // values, so a NULL is kept apart from 0.
            fun string(name: String): String? = index.getValue(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun int(name: String): Int? = index.getValue(name).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
            fun double(name: String): Double? = index.getValue(name).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
            // long has no NULL check. The five columns it reads go straight into Long parameters
            // of the model.
            fun long(name: String): Long = cursor.getLong(index.getValue(name))
            // The list and currency columns hold Gson JSON; a NULL where the model needs a value
            // throws, as Room's generated code does.
            fun intList(name: String): List<Int> = ListConverter.toIntList(string(name))
                ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.")
            // Sized to the row count. An empty result gives an empty list.
            val notifications = ArrayList<NotificationModel>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns read directly through cursor getters, such as id, headline and amount,
                // take no NULL check. currency and the three id lists throw IllegalStateException
                // on NULL.
                notifications.add(
                    NotificationModel(
                        cursor.getString(index.getValue("id")),
                        int("casinoPromotionId"),
                        string("bulkId"),
                        cursor.getInt(index.getValue("accountId")),
                        long("acceptDeadline"),
                        long("expireDeadline"),
                        cursor.getString(index.getValue("headline")),
                        cursor.getString(index.getValue("body")),
                        long("sentTime"),
                        cursor.getDouble(index.getValue("amount")),
                        ListConverter.toCurrencyModel(string("currency"))
                            ?: throw IllegalStateException("Expected NON-NULL 'be.evvaria.meridianbet.core.room.model.CurrencyModel', but it was NULL."),
                        cursor.getInt(index.getValue("companyId")),
                        intList("companyIds"),
                        cursor.getInt(index.getValue("marketId")),
                        intList("marketIds"),
                        cursor.getInt(index.getValue("betshopId")),
                        intList("betshopIds"),
                        long("scheduledTime"),
                        double("minPricePerItemFrom"),
                        double("minPricePerItemTo"),
                        int("minNumberOfWinnerItemsFrom"),
                        int("minNumberOfWinnerItemsTo"),
                        double("maxPayoutFrom"),
                        double("maxPayoutTo"),
                        double("payinFrom"),
                        double("payinTo"),
                        int("numberOfCombinationsFrom"),
                        int("numberOfCombinationsTo"),
                        cursor.getString(index.getValue("status")),
                        long("cancelTime"),
                        cursor.getInt(index.getValue("isPending")) != 0,
                        cursor.getString(index.getValue("attachment")),
                        cursor.getString(index.getValue("definitionId")),
                        cursor.getString(index.getValue("name")),
                        cursor.getInt(index.getValue("active")) != 0,
                        cursor.getInt(index.getValue("hidden")) != 0,
                        cursor.getString(index.getValue("type"))
                    )
                )
            }
            return notifications
        } finally {
            // The cursor closes before the kind 3 release, so the statement is not given back
            // while its cursor is open.
            cursor.close()
            // For kind 3 this runs on success and on exception alike, and a later call on the same
            // instance would use a statement already returned to Room's pool.
            if (kind == 3) statement.release()
        }
    }

    /**
     * Skips kind 3, whose statement the finally block already released, so no statement is
     * released twice.
     */
    protected fun finalize() {
        if (kind != 3) statement.release()
    }
}
