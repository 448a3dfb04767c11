/*
 * Reads casino promotion report rows into CasinoPromotionProgressModel objects for a Room query.
 * call runs read against the DAO's database and then releases the query in finally, whether the
 * read succeeds or throws, so an instance serves one call. read leaves the query acquired, for
 * callers that release it themselves. Columns are found by name once, each cursor row then becomes
 * one model, and the cursor is closed on every path.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.CasinoPromotionDao
import converter.ListConverter
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel
import java.util.concurrent.Callable

/**
 * Kind 1 reads the player's casino promotion reports (casino_promotion_report) that [statement]
 * selects, in the order the query gives; the query is released afterwards.
 */
class PromotionProgressCallable(
    private val dao: CasinoPromotionDao,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<CasinoPromotionProgressModel>> {

    /**
     * A second call would run a query that was already released.
     */
    override fun call(): List<CasinoPromotionProgressModel> = try {
        read(dao.database, statement)
    } finally {
        // Runs after read has returned or thrown, so the query is released even when a row fails.
        statement.release()
    }

    companion object {
        /** The promotion rows [statement] selects from [database]; the query stays acquired. */
        @JvmStatic
        fun read(database: RoomDatabase, statement: RoomSQLiteQuery): List<CasinoPromotionProgressModel> {
            // The false argument leaves the cursor as the database returns it rather than copying
            // it into memory first.
            val cursor = query(database, statement, false)
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException for a name missing from
                // the result, so a query that selects fewer columns fails before any row is read.
                val column = { name: String -> getColumnIndexOrThrow(cursor, name) }
                val playerPromotionId = column("playerPromotionId")
                val accountId = column("accountId")
                val promotionStatus = column("promotionStatus")
                val promotionState = column("promotionState")
                val promotionId = column("promotionId")
                val promotionName = column("promotionName")
                val startedTime = column("participationStartedTime")
                val untilTime = column("participationUntilTime")
                val rolloverCount = column("rolloverCount")
                val percentageProgress = column("participationPercentageProgress")
                val releasedFunds = column("participationReleasedFunds")
                val bonusAmount = column("bonusAmount")
                val currency = column("currency")
                val investedAmount = column("playerInvestedAmount")
                val isExpanded = column("isExpanded")
                // The list is sized to the cursor's row count up front, so it does not grow while
                // rows are added.
                val reports = ArrayList<CasinoPromotionProgressModel>(cursor.count)
                while (cursor.moveToNext()) {
                    // A NULL currency column makes toCurrencyModel return null, and the throw then
                    // abandons the whole read. isExpanded is stored as a number: 1 gives true, 0
                    // gives false.
                    reports.add(
                        CasinoPromotionProgressModel(
                            cursor.getString(playerPromotionId), cursor.getLong(accountId),
                            cursor.getString(promotionStatus), cursor.getString(promotionState),
                            cursor.getInt(promotionId), cursor.getString(promotionName),
                            cursor.getLong(startedTime), cursor.getLong(untilTime), cursor.getInt(rolloverCount),
                            cursor.getDouble(percentageProgress), cursor.getDouble(releasedFunds),
                            cursor.getDouble(bonusAmount),
                            ListConverter.toCurrencyModel(if (cursor.isNull(currency)) null else cursor.getString(currency))
                                ?: throw IllegalStateException("A stored promotion report has no currency"),
                            cursor.getDouble(investedAmount), cursor.getInt(isExpanded) != 0
                        )
                    )
                }
                return reports
            } finally {
                // Also runs when a row throws, so a failed read does not leave the cursor open.
                cursor.close()
            }
        }
    }
}
