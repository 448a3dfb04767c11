/*
 * Implements MeridianDatabase on top of Room's RoomDatabase hooks. It builds the SQLite open
 * helper, registers 47 tables for change tracking, can empty all of those tables in one
 * transaction, and hands out one shared instance of each data-access class. Each of those classes
 * is constructed with this database, and only on the first call to its accessor, so classes that
 * are never used are never built. The table list in createInvalidationTracker and the DELETE list
 * in clearAllTables name the same tables in the same order. The lazy fields, the accessors and
 * getRequiredTypeConverters all cover the same 41 classes, so a new table or class has to be added
 * in every matching place.
 */
package be.evvaria.meridianbet.core.room

import roomdelegate.MeridianOpenHelperDelegate

import app.actions.CasinoSectionDao
import app.actions.CasinoSectionDao2
import app.actions.PaymentMethodDao
import app.actions.BettingLocalSource
import app.actions.BettingCache
import app.actions.CasinoRepository
import app.actions.CasinoCache
import app.actions.RegistrationConfigurationDao
import app.actions.SelectionDao
import app.actions.EventDao
import app.actions.LocalBetStore
import app.actions.GameDao
import app.actions.GameGroupDao
import app.actions.RoomStatementHolder
import app.actions.DatabaseDaoHolder
import app.actions.TicketItemDao
import app.actions.CasinoDaoHolder
import app.actions.WalletSource
import app.actions.WorkSpecDaoHolder
import app.actions.VirtualEventDaoHolder
import app.actions.FeatureDaoHolder
import app.actions.BankAccountDaoHolder
import app.actions.CacheDaoHolder
import app.actions.PaymentDaoHolder
import app.actions.SessionDaoHolder
import app.actions.NotificationDaoHolder
import app.actions.BankConfigDaoHolder
import app.actions.BankConfigCacheHolder
import app.actions.ConfigurationDao
import app.actions.LimitConfigurationDao
import app.actions.CasinoNavigationCacheDao
import app.actions.CasinoNavigationDao
import app.actions.MyAccountDao
import app.actions.CasinoGamesDao
import app.actions.CasinoNavigationDao2
import app.actions.NavigationDao
import app.actions.CasinoPromotionDao
import app.actions.CasinoDao
import app.actions.AccountSource
import app.actions.UserSource
import app.actions.CasinoProviderDao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Each lazy field below is private and is reached only through its matching accessor override.
 * Kotlin's default lazy is synchronized, so two threads that call an accessor for the first time
 * at once still share one instance.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class MeridianDatabase_Impl : MeridianDatabase() {
  /**
   * The initializer receives this database, and running it inside lazy means construction waits
   * until eventDao() is first called. By then the database object is fully built, so the new
   * object never sees a half-constructed one.
   */
  private val _eventDao: Lazy<EventDao> = lazy {
    EventDao(this)
  }

  private val _gameDao: Lazy<GameDao> = lazy {
    GameDao(this)
  }

  private val _gameGroupDao: Lazy<GameGroupDao> = lazy {
    GameGroupDao(this)
  }

  private val _selectionDao: Lazy<SelectionDao> = lazy {
    SelectionDao(this)
  }

  private val _localBetStore: Lazy<LocalBetStore> = lazy {
    LocalBetStore(this)
  }

  private val _paymentMethodDao: Lazy<PaymentMethodDao> = lazy {
    PaymentMethodDao(this)
  }

  private val _ticketItemDao: Lazy<TicketItemDao> = lazy {
    TicketItemDao(this)
  }

  private val _configurationDao: Lazy<ConfigurationDao> = lazy {
    ConfigurationDao(this)
  }

  private val _registrationConfigurationDao: Lazy<RegistrationConfigurationDao> = lazy {
    RegistrationConfigurationDao(this)
  }

  private val _casinoDao: Lazy<CasinoDao> = lazy {
    CasinoDao(this)
  }

  private val _casinoPromotionDao: Lazy<CasinoPromotionDao> = lazy {
    CasinoPromotionDao(this)
  }

  private val _casinoNavigationDao: Lazy<CasinoNavigationDao> = lazy {
    CasinoNavigationDao(this)
  }

  /**
   * CasinoNavigationDao2 has its own field and instance, separate from CasinoNavigationDao above.
   * Building one never builds the other.
   */
  private val _casinoNavigationDao2: Lazy<CasinoNavigationDao2> = lazy {
    CasinoNavigationDao2(this)
  }

  private val _casinoSectionDao: Lazy<CasinoSectionDao> = lazy {
    CasinoSectionDao(this)
  }

  private val _casinoSectionDao2: Lazy<CasinoSectionDao2> = lazy {
    CasinoSectionDao2(this)
  }

  private val _casinoGamesDao: Lazy<CasinoGamesDao> = lazy {
    CasinoGamesDao(this)
  }

  private val _casinoProviderDao: Lazy<CasinoProviderDao> = lazy {
    CasinoProviderDao(this)
  }

  private val _navigationDao: Lazy<NavigationDao> = lazy {
    NavigationDao(this)
  }

  private val _limitConfigurationDao: Lazy<LimitConfigurationDao> = lazy {
    LimitConfigurationDao(this)
  }

  private val _casinoNavigationCacheDao: Lazy<CasinoNavigationCacheDao> = lazy {
    CasinoNavigationCacheDao(this)
  }

  private val _myAccountDao: Lazy<MyAccountDao> = lazy {
    MyAccountDao(this)
  }

  private val _bettingLocalSource: Lazy<BettingLocalSource> = lazy {
    BettingLocalSource(this)
  }

  private val _bettingCache: Lazy<BettingCache> = lazy {
    BettingCache(this)
  }

  private val _casinoCache: Lazy<CasinoCache> = lazy {
    CasinoCache(this)
  }

  private val _casinoRepository: Lazy<CasinoRepository> = lazy {
    CasinoRepository(this)
  }

  private val _userSource: Lazy<UserSource> = lazy {
    UserSource(this)
  }

  private val _accountSource: Lazy<AccountSource> = lazy {
    AccountSource(this)
  }

  private val _walletSource: Lazy<WalletSource> = lazy {
    WalletSource(this)
  }

  private val _roomStatementHolder: Lazy<RoomStatementHolder> = lazy {
    RoomStatementHolder(this)
  }

  private val _virtualEventDaoHolder: Lazy<VirtualEventDaoHolder> = lazy {
    VirtualEventDaoHolder(this)
  }

  private val _casinoDaoHolder: Lazy<CasinoDaoHolder> = lazy {
    CasinoDaoHolder(this)
  }

  private val _bankConfigDaoHolder: Lazy<BankConfigDaoHolder> = lazy {
    BankConfigDaoHolder(this)
  }

  private val _bankConfigCacheHolder: Lazy<BankConfigCacheHolder> = lazy {
    BankConfigCacheHolder(this)
  }

  private val _bankAccountDaoHolder: Lazy<BankAccountDaoHolder> = lazy {
    BankAccountDaoHolder(this)
  }

  private val _databaseDaoHolder: Lazy<DatabaseDaoHolder> = lazy {
    DatabaseDaoHolder(this)
  }

  private val _paymentDaoHolder: Lazy<PaymentDaoHolder> = lazy {
    PaymentDaoHolder(this)
  }

  private val _featureDaoHolder: Lazy<FeatureDaoHolder> = lazy {
    FeatureDaoHolder(this)
  }

  private val _sessionDaoHolder: Lazy<SessionDaoHolder> = lazy {
    SessionDaoHolder(this)
  }

  private val _workSpecDaoHolder: Lazy<WorkSpecDaoHolder> = lazy {
    WorkSpecDaoHolder(this)
  }

  private val _notificationDaoHolder: Lazy<NotificationDaoHolder> = lazy {
    NotificationDaoHolder(this)
  }

  private val _cacheDaoHolder: Lazy<CacheDaoHolder> = lazy {
    CacheDaoHolder(this)
  }

  /**
   * RoomOpenHelper is the callback that runs create, open and upgrade through the delegate. The
   * two strings are the identity and legacy schema hashes it compares with what the database file
   * has stored, so they must change together with the schema.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, MeridianOpenHelperDelegate(this),
        "98637640c127741599c31ee03273d31e", "bef50c8ffdec55ebfa56a35f3bf12869")
    // The builder only records the context, the file name and the callback. With a null
    // config.name, SupportSQLite gives an in-memory database instead of a file.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory taken from the configuration decides which SQLite implementation backs the
    // helper. Nothing is opened yet: the file is opened, created or upgraded on the first readable
    // or writable access.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Builds the tracker that tells observers when a write touches one of the named tables.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty. No table has a shadow table and no view depends on a table, so a write
    // notifies observers of exactly the table it touched.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
    // Only the names listed here can be observed, so a new table missing from this list would
    // never report its changes. These 47 names match, in order, the tables cleared in
    // clearAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "event", "game", "game_group",
        "selection", "event_game_group_header", "sport", "league", "region", "payment_methods",
        "region_outright", "league_outright", "menu_item", "ticket", "ticket_item",
        "virtual_event", "virtual_racing_results", "lucky_six_results", "initial_configuration",
        "registration_configuration", "home_casino_category", "home_casino_games",
        "navigation_item", "my_account", "casino_navigation", "casino_sections", "casino_games",
        "casino_sections_games", "casino_providers", "promo_header", "promo_static",
        "translation", "notification", "virtual_games", "analytics_cache",
        "account_navigation_item", "limit_availability_period", "casino_bottom_navigation_item",
        "bank_configuration", "bank_account", "oracle_ticket_analytics_cache",
        "oracle_deposit_analytics_cache", "limit_configuration", "payment_count", "banners",
        "casino_promotion_progress_report", "casino_promotion_report", "bet_boost_single_event")
  }

  /**
   * Empties every table in one transaction, then compacts the file. A call from the main thread
   * fails at the first step, before any database is opened, unless the configuration allows
   * main-thread queries.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    // Reading writableDatabase may itself create or upgrade the file through the helper built in
    // createOpenHelper.
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // The transaction goes through the base class rather than straight to _db, so Room's
      // invalidation tracker takes part in it. Observers of the cleared tables are then told of
      // the change once it ends.
      super.beginTransaction()
      // defer_foreign_keys moves foreign-key checks to commit time. Tables can therefore be
      // emptied in this fixed order even when a child table is deleted after its parent. By commit
      // every table is empty, so no reference is left dangling.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Each DELETE has no WHERE clause, so every row goes. This list must mirror the table names
      // given to createInvalidationTracker.
      _db.execSQL("DELETE FROM `event`")
      _db.execSQL("DELETE FROM `game`")
      _db.execSQL("DELETE FROM `game_group`")
      _db.execSQL("DELETE FROM `selection`")
      _db.execSQL("DELETE FROM `event_game_group_header`")
      _db.execSQL("DELETE FROM `sport`")
      _db.execSQL("DELETE FROM `league`")
      _db.execSQL("DELETE FROM `region`")
      _db.execSQL("DELETE FROM `payment_methods`")
      _db.execSQL("DELETE FROM `region_outright`")
      _db.execSQL("DELETE FROM `league_outright`")
      _db.execSQL("DELETE FROM `menu_item`")
      _db.execSQL("DELETE FROM `ticket`")
      _db.execSQL("DELETE FROM `ticket_item`")
      _db.execSQL("DELETE FROM `virtual_event`")
      _db.execSQL("DELETE FROM `virtual_racing_results`")
      _db.execSQL("DELETE FROM `lucky_six_results`")
      _db.execSQL("DELETE FROM `initial_configuration`")
      _db.execSQL("DELETE FROM `registration_configuration`")
      _db.execSQL("DELETE FROM `home_casino_category`")
      _db.execSQL("DELETE FROM `home_casino_games`")
      _db.execSQL("DELETE FROM `navigation_item`")
      _db.execSQL("DELETE FROM `my_account`")
      _db.execSQL("DELETE FROM `casino_navigation`")
      _db.execSQL("DELETE FROM `casino_sections`")
      _db.execSQL("DELETE FROM `casino_games`")
      _db.execSQL("DELETE FROM `casino_sections_games`")
      _db.execSQL("DELETE FROM `casino_providers`")
      _db.execSQL("DELETE FROM `promo_header`")
      _db.execSQL("DELETE FROM `promo_static`")
      _db.execSQL("DELETE FROM `translation`")
      _db.execSQL("DELETE FROM `notification`")
      _db.execSQL("DELETE FROM `virtual_games`")
      _db.execSQL("DELETE FROM `analytics_cache`")
      _db.execSQL("DELETE FROM `account_navigation_item`")
      _db.execSQL("DELETE FROM `limit_availability_period`")
      _db.execSQL("DELETE FROM `casino_bottom_navigation_item`")
      _db.execSQL("DELETE FROM `bank_configuration`")
      _db.execSQL("DELETE FROM `bank_account`")
      _db.execSQL("DELETE FROM `oracle_ticket_analytics_cache`")
      _db.execSQL("DELETE FROM `oracle_deposit_analytics_cache`")
      _db.execSQL("DELETE FROM `limit_configuration`")
      _db.execSQL("DELETE FROM `payment_count`")
      _db.execSQL("DELETE FROM `banners`")
      _db.execSQL("DELETE FROM `casino_promotion_progress_report`")
      _db.execSQL("DELETE FROM `casino_promotion_report`")
      _db.execSQL("DELETE FROM `bet_boost_single_event`")
      // Without this call, endTransaction rolls back. If any DELETE throws first, this line is
      // skipped, the finally block rolls back all the deletes, and the exception then continues to
      // the caller.
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs even on failure, so the transaction is never left open.
      super.endTransaction()
      // A FULL checkpoint copies write-ahead-log pages back into the main file, so the removed
      // rows do not linger in the log. The cursor is closed at once because no result is read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open, the
      // end above only closed the nested level, so the vacuum is skipped and the file keeps its
      // size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No automatic migrations are defined, so the returned list is always empty and the specs map
   * passed in is ignored.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Maps each data-access class to the type-converter classes that must be supplied for it. Every
   * one of the 41 entries maps to an empty list, so no converter instance has to be handed in when
   * the database is built. A class that starts needing a converter must list it here.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(EventDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GameDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GameGroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SelectionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LocalBetStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(PaymentMethodDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(TicketItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RegistrationConfigurationDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(NavigationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CasinoNavigationCacheDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(MyAccountDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BettingLocalSource::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(BettingCache::class.java, Collections.emptyList())
    _typeConvertersMap.put(CasinoCache::class.java, Collections.emptyList())
    _typeConvertersMap.put(CasinoRepository::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(UserSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(AccountSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(WalletSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(RoomStatementHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(VirtualEventDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(BankConfigDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(BankConfigCacheHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(BankAccountDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(DatabaseDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(PaymentDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(FeatureDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(SessionDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(WorkSpecDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(NotificationDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CacheDaoHolder::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoPromotionDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoProviderDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoGamesDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoNavigationDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoNavigationDao2::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoSectionDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoSectionDao2::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(LimitConfigurationDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(ConfigurationDao::class.java,
        Collections.emptyList())
    _typeConvertersMap.put(CasinoDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Stays empty to match getAutoMigrations, which declares no migration that could need a spec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Each accessor returns the value of its lazy field. The first call builds the object with this
   * database, and every later call returns that same instance.
   */
  public override fun accountSource(): AccountSource = _accountSource.value

  public override fun userSource(): UserSource = _userSource.value

  public override fun paymentMethodDao(): PaymentMethodDao = _paymentMethodDao.value

  public override fun bettingLocalSource(): BettingLocalSource = _bettingLocalSource.value

  public override fun bettingCache(): BettingCache = _bettingCache.value

  public override fun casinoRepository(): CasinoRepository = _casinoRepository.value

  public override fun casinoCache(): CasinoCache = _casinoCache.value

  public override fun registrationConfigurationDao(): RegistrationConfigurationDao =
      _registrationConfigurationDao.value

  public override fun selectionDao(): SelectionDao = _selectionDao.value

  public override fun localBetStore(): LocalBetStore = _localBetStore.value

  public override fun ticketItemDao(): TicketItemDao = _ticketItemDao.value

  public override fun workSpecDaoHolder(): WorkSpecDaoHolder = _workSpecDaoHolder.value

  public override fun featureDaoHolder(): FeatureDaoHolder = _featureDaoHolder.value

  public override fun cacheDaoHolder(): CacheDaoHolder = _cacheDaoHolder.value

  public override fun sessionDaoHolder(): SessionDaoHolder = _sessionDaoHolder.value

  public override fun casinoDaoHolder(): CasinoDaoHolder = _casinoDaoHolder.value

  public override fun virtualEventDaoHolder(): VirtualEventDaoHolder =
      _virtualEventDaoHolder.value

  public override fun notificationDaoHolder(): NotificationDaoHolder =
      _notificationDaoHolder.value

  public override fun bankConfigCacheHolder(): BankConfigCacheHolder =
      _bankConfigCacheHolder.value

  public override fun configurationDao(): ConfigurationDao = _configurationDao.value

  public override fun casinoNavigationDao(): CasinoNavigationDao = _casinoNavigationDao.value

  public override fun casinoProviderDao(): CasinoProviderDao = _casinoProviderDao.value

  public override fun casinoGamesDao(): CasinoGamesDao = _casinoGamesDao.value

  /**
   * This returns the instance of CasinoNavigationDao2, which is distinct from the one
   * casinoNavigationDao() returns. The same holds for casinoSectionDao2() and casinoSectionDao().
   */
  public override fun casinoNavigationDao2(): CasinoNavigationDao2 = _casinoNavigationDao2.value

  public override fun casinoPromotionDao(): CasinoPromotionDao = _casinoPromotionDao.value

  public override fun casinoDao(): CasinoDao = _casinoDao.value

  public override fun casinoSectionDao(): CasinoSectionDao = _casinoSectionDao.value

  public override fun casinoSectionDao2(): CasinoSectionDao2 = _casinoSectionDao2.value

  public override fun eventDao(): EventDao = _eventDao.value

  public override fun gameDao(): GameDao = _gameDao.value

  public override fun gameGroupDao(): GameGroupDao = _gameGroupDao.value

  public override fun roomStatementHolder(): RoomStatementHolder = _roomStatementHolder.value

  /**
   * Like the others, this never opens the database itself. Any database access happens only when
   * the returned object is used.
   */
  public override fun databaseDaoHolder(): DatabaseDaoHolder = _databaseDaoHolder.value

  public override fun walletSource(): WalletSource = _walletSource.value

  public override fun bankAccountDaoHolder(): BankAccountDaoHolder = _bankAccountDaoHolder.value

  public override fun paymentDaoHolder(): PaymentDaoHolder = _paymentDaoHolder.value

  public override fun bankConfigDaoHolder(): BankConfigDaoHolder = _bankConfigDaoHolder.value

  public override fun limitConfigurationDao(): LimitConfigurationDao =
      _limitConfigurationDao.value

  public override fun casinoNavigationCacheDao(): CasinoNavigationCacheDao =
      _casinoNavigationCacheDao.value

  public override fun myAccountDao(): MyAccountDao = _myAccountDao.value

  /**
   * Adding a data-access class takes three changes here: a new lazy field, an accessor overriding
   * the one declared in MeridianDatabase, and an entry in getRequiredTypeConverters.
   */
  public override fun navigationDao(): NavigationDao = _navigationDao.value
}
