/*
 * Reads the one stored configuration row and turns each column back into an
 * InitialConfigurationModel, running on Room's coroutine executor. Two cursor helpers keep SQL
 * NULL as Kotlin null. A shared Gson instance parses the JSON text columns into the nested
 * settings objects. ListConverter turns the stored language list back into a list. The query is
 * acquired before execution and released, together with the cursor, in the callable's finally
 * block, and getConfiguration simply delegates here.
 */
package app.actions

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.room.model.MarketingCloudConfigModel
import com.google.gson.Gson
import converter.ListConverter
import java.util.concurrent.Callable

/**
 * A single Gson instance serves every read. In this file it parses only salesForceChat,
 * checkInConfig, betBuilderConfig and mcConfig, and each one only when its column is not NULL.
 */
private val gson = Gson()

/**
 * Finds the column by name, and getColumnIndexOrThrow throws if the row has no such column. An SQL
 * NULL becomes null rather than whatever the cursor getter would return.
 */
private fun Cursor.stringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

/**
 * The null check matters because getLong gives 0 for NULL. Without it, a NULL ticketUpdateInterval
 * would come back as 0 instead of null.
 */
private fun Cursor.longOrNull(column: String): Long? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

/**
 * Reads the stored configuration row back, the reverse of its insert (lists and nested settings
 * are stored as JSON); null when none was saved yet.
 */
suspend fun WalletSource.getInitialConfiguration(): InitialConfigurationModel? {
    // There are no bind arguments, and LIMIT 1 is used because only the first row is ever read.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM initial_configuration LIMIT 1", 0)
    // With inTransaction false, the callable runs on Room's query executor while the caller
    // suspends until it returns. The CancellationSignal ties coroutine cancellation to the query.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
        val c = database.query(query, null)
        try {
            // If the table is empty, the callable returns null, and the finally block still closes
            // the cursor and releases the query.
            if (!c.moveToFirst()) return@Callable null
            // Flags stored as integers read as true when non-zero. Non-nullable flags use getInt
            // directly. Nullable ones such as zeroBalanceEvent go through longOrNull, so NULL
            // stays null, 0 gives false and 1 gives true. Whole numbers are read as Long and
            // narrowed with toInt, so a stored 30 gives 30. The id is set afterwards through also,
            // not passed to the constructor.
            InitialConfigurationModel(
                defaultLanguage = c.stringOrNull("defaultLanguage"),
                additionalLanguages = ListConverter.toStringList(c.stringOrNull("additionalLanguages")),
                enableHomeCasino = c.getInt(c.getColumnIndexOrThrow("enableHomeCasino")) != 0,
                enableHomePageBraraTro = c.getInt(c.getColumnIndexOrThrow("enableHomePageBraraTro")) != 0,
                enableDistributionAtlas = c.getInt(c.getColumnIndexOrThrow("enableDistributionAtlas")) != 0,
                enableAutomaticCashOut = c.getInt(c.getColumnIndexOrThrow("enableAutomaticCashOut")) != 0,
                enableLimits = c.getInt(c.getColumnIndexOrThrow("enableLimits")) != 0,
                lifetimeNetProfitKPI = c.getInt(c.getColumnIndexOrThrow("lifetimeNetProfitKPI")) != 0,
                showSecondsInClientReports = c.getInt(c.getColumnIndexOrThrow("showSecondsInClientReports")) != 0,
                multiLoginUsernameAllowed = c.getInt(c.getColumnIndexOrThrow("multiLoginUsernameAllowed")) != 0,
                countryCodePrefix = c.stringOrNull("countryCodePrefix"),
                phoneNumberValidation = c.stringOrNull("phoneNumberValidation"),
                minimumPayin = c.getDouble(c.getColumnIndexOrThrow("minimumPayin")),
                defaultPayin = c.getDouble(c.getColumnIndexOrThrow("defaultPayin")),
                ticketUpdateInterval = c.longOrNull("ticketUpdateInterval")?.toInt(),
                abnBetOffset = c.longOrNull("abnBetOffset")?.toInt(),
                abnDepositOffset = c.longOrNull("abnDepositOffset")?.toInt(),
                zeroBalanceOffset = c.longOrNull("zeroBalanceOffset")?.toInt(),
                zeroBalanceEvent = c.longOrNull("zeroBalanceEvent")?.let { it != 0L },
                zeroBalanceLimit = c.longOrNull("zeroBalanceLimit")?.toInt(),
                notifyNonVerifiedAfterSeconds = c.longOrNull("notifyNonVerifiedAfterSeconds"),
                allowPayoutRetailTicketToOnlineAccount = c.stringOrNull("allowPayoutRetailTicketToOnlineAccount"),
                paymentDepositTransactionCheck = c.getInt(c.getColumnIndexOrThrow("paymentDepositTransactionCheck")) != 0,
                paymentWithdrawTransactionCheck = c.getInt(c.getColumnIndexOrThrow("paymentWithdrawTransactionCheck")) != 0,
                monriAndroidSDKImplementation = c.longOrNull("monriAndroidSDKImplementation")?.let { it != 0L },
                bankTransferStyleCSS = c.stringOrNull("bankTransferStyleCSS"),
                androidFooterUrl = c.stringOrNull("androidFooterUrl"),
                androidCasinoLobbyURL = c.stringOrNull("androidCasinoLobbyURL"),
                androidCasinoPageSlider2 = c.stringOrNull("androidCasinoPageSlider2"),
                shareAndroidApp = c.stringOrNull("shareAndroidApp"),
                enableCookieConsentPreview = c.longOrNull("enableCookieConsentPreview")?.let { it != 0L },
                statisticsUrl = c.stringOrNull("statisticsUrl"),
                liveScoreUrl = c.stringOrNull("liveScoreUrl"),
                registrationTermsAndConditionsUrl = c.stringOrNull("registrationTermsAndConditionsUrl"),
                termsAndCondSelectedOnRegistration = c.getInt(c.getColumnIndexOrThrow("termsAndCondSelectedOnRegistration")) != 0,
                personalInfoOnRegistraionRegex = c.stringOrNull("personalInfoOnRegistraionRegex"),
                streetOnRegistrationRegex = c.stringOrNull("streetOnRegistrationRegex"),
                peruvianCityAdjustments = c.longOrNull("peruvianCityAdjustments")?.let { it != 0L },
                peruvianCityListUrl = c.stringOrNull("peruvianCityListUrl"),
                googlePlaceAndroidApiKey = c.stringOrNull("googlePlaceAndroidApiKey"),
                googlePlaceAPICountryList = c.stringOrNull("googlePlaceAPICountryList"),
                googleAutocompleteTypes = c.stringOrNull("googleAutocompleteTypes"),
                allowAddressEntryOnlyFromGoogleResponse = c.longOrNull("allowAddressEntryOnlyFromGoogleResponse")?.let { it != 0L },
                googleUpdateVersion = c.stringOrNull("googleUpdateVersion"),
                googleUpdateLink = c.stringOrNull("googleUpdateLink"),
                huaweiUpdateVersion = c.stringOrNull("huaweiUpdateVersion"),
                huaweiUpdateLink = c.stringOrNull("huaweiUpdateLink"),
                backupUpdateVersion = c.stringOrNull("backupUpdateVersion"),
                backupUpdateLink = c.stringOrNull("backupUpdateLink"),
                salesForceChat = c.stringOrNull("salesForceChat")?.let { gson.fromJson(it, InitialConfigurationModel.SalesForceChat::class.java) },
                checkInConfig = c.stringOrNull("checkInConfig")?.let { gson.fromJson(it, InitialConfigurationModel.CheckInConfig::class.java) },
                betBuilderConfig = c.stringOrNull("betBuilderConfig")?.let { gson.fromJson(it, InitialConfigurationModel.BetBuilderConfig::class.java) },
                mcConfig = c.stringOrNull("mcConfig")?.let { gson.fromJson(it, MarketingCloudConfigModel::class.java) },
            ).also { it.id = c.getInt(c.getColumnIndexOrThrow("id")) }
        } finally {
            // The cursor is closed before the query is released. Release hands the RoomSQLiteQuery
            // back to Room's shared pool, so it must not be used after this point.
            c.close()
            query.release()
        }
    })
}

/** The same as [getInitialConfiguration]. */
suspend fun WalletSource.getConfiguration(): InitialConfigurationModel? = getInitialConfiguration()
