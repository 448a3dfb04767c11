package be.evvaria.meridianbet.core.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.actions.AccountSource
import app.actions.BankAccountDaoHolder
import app.actions.BankConfigCacheHolder
import app.actions.BankConfigDaoHolder
import app.actions.BettingCache
import app.actions.BettingLocalSource
import app.actions.CacheDaoHolder
import app.actions.CasinoCache
import app.actions.CasinoDao
import app.actions.CasinoDaoHolder
import app.actions.CasinoGamesDao
import app.actions.CasinoNavigationCacheDao
import app.actions.CasinoNavigationDao
import app.actions.CasinoNavigationDao2
import app.actions.CasinoPromotionDao
import app.actions.CasinoProviderDao
import app.actions.CasinoRepository
import app.actions.CasinoSectionDao
import app.actions.CasinoSectionDao2
import app.actions.ConfigurationDao
import app.actions.DatabaseDaoHolder
import app.actions.EventDao
import app.actions.FeatureDaoHolder
import app.actions.GameDao
import app.actions.GameGroupDao
import app.actions.LimitConfigurationDao
import app.actions.LocalBetStore
import app.actions.MyAccountDao
import app.actions.NavigationDao
import app.actions.NotificationDaoHolder
import app.actions.PaymentDaoHolder
import app.actions.PaymentMethodDao
import app.actions.RegistrationConfigurationDao
import app.actions.RoomStatementHolder
import app.actions.SelectionDao
import app.actions.SessionDaoHolder
import app.actions.TicketItemDao
import app.actions.UserSource
import app.actions.VirtualEventDaoHolder
import app.actions.WalletSource
import app.actions.WorkSpecDaoHolder

/**
 * The app's Room database: events, odds and the ticket, the casino lobby, navigation, account,
 * limits, notifications and the cached configuration. MeridianDatabase_Impl builds it and hands out
 * one DAO holder per table group; roomdelegate.MeridianOpenHelperDelegate creates the tables.
 */
abstract class MeridianDatabase : RoomDatabase() {

    /** The callbacks given to the builder, which the open helper delegate notifies. */
    val callbacks: List<Callback>?
        get() = mCallbacks

    /**
     * Called by the open helper delegate once the database is open: keeps the connection and
     * starts the invalidation tracker on it.
     */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    /** notification */
    abstract fun accountSource(): AccountSource

    /** oracle_ticket_analytics_cache and oracle_deposit_analytics_cache */
    abstract fun userSource(): UserSource

    /** payment_methods and payment_count */
    abstract fun paymentMethodDao(): PaymentMethodDao

    /** promo_header */
    abstract fun bettingLocalSource(): BettingLocalSource

    /** promo_static */
    abstract fun bettingCache(): BettingCache

    /** region */
    abstract fun casinoRepository(): CasinoRepository

    /** region_outright */
    abstract fun casinoCache(): CasinoCache

    abstract fun registrationConfigurationDao(): RegistrationConfigurationDao

    abstract fun selectionDao(): SelectionDao

    /** sport */
    abstract fun localBetStore(): LocalBetStore

    /** ticket and ticket_item */
    abstract fun ticketItemDao(): TicketItemDao

    /** translation */
    abstract fun workSpecDaoHolder(): WorkSpecDaoHolder

    /** virtual_event */
    abstract fun featureDaoHolder(): FeatureDaoHolder

    /** virtual_games */
    abstract fun cacheDaoHolder(): CacheDaoHolder

    /** virtual_racing_results */
    abstract fun sessionDaoHolder(): SessionDaoHolder

    /** account_navigation_item */
    abstract fun casinoDaoHolder(): CasinoDaoHolder

    /** analytics_cache */
    abstract fun virtualEventDaoHolder(): VirtualEventDaoHolder

    /** bank_account */
    abstract fun notificationDaoHolder(): NotificationDaoHolder

    /** bank_configuration */
    abstract fun bankConfigCacheHolder(): BankConfigCacheHolder

    /** banners */
    abstract fun configurationDao(): ConfigurationDao

    /** casino_bottom_navigation_item */
    abstract fun casinoNavigationDao(): CasinoNavigationDao

    abstract fun casinoProviderDao(): CasinoProviderDao

    abstract fun casinoGamesDao(): CasinoGamesDao

    /** casino_navigation */
    abstract fun casinoNavigationDao2(): CasinoNavigationDao2

    /** casino_promotion_report */
    abstract fun casinoPromotionDao(): CasinoPromotionDao

    /** casino_promotion_progress_report */
    abstract fun casinoDao(): CasinoDao

    /** casino_sections */
    abstract fun casinoSectionDao(): CasinoSectionDao

    /** casino_sections_games */
    abstract fun casinoSectionDao2(): CasinoSectionDao2

    /** event and bet_boost_single_event */
    abstract fun eventDao(): EventDao

    abstract fun gameDao(): GameDao

    /** game_group and event_game_group_header */
    abstract fun gameGroupDao(): GameGroupDao

    /** home_casino_category */
    abstract fun roomStatementHolder(): RoomStatementHolder

    /** home_casino_games */
    abstract fun databaseDaoHolder(): DatabaseDaoHolder

    /** initial_configuration */
    abstract fun walletSource(): WalletSource

    /** league */
    abstract fun bankAccountDaoHolder(): BankAccountDaoHolder

    /** league_outright */
    abstract fun paymentDaoHolder(): PaymentDaoHolder

    /** limit_availability_period */
    abstract fun bankConfigDaoHolder(): BankConfigDaoHolder

    abstract fun limitConfigurationDao(): LimitConfigurationDao

    /** lucky_six_results */
    abstract fun casinoNavigationCacheDao(): CasinoNavigationCacheDao

    abstract fun myAccountDao(): MyAccountDao

    /** navigation_item */
    abstract fun navigationDao(): NavigationDao
}
