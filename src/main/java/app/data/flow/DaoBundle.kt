package app.data.flow

import app.actions.BankConfigDaoHolder
import app.actions.CasinoDaoHolder
import app.actions.CasinoNavigationDao
import app.actions.LimitConfigurationDao
import app.actions.NavigationDao
import app.actions.WalletSource

/**
 * Groups six DAO holders so they can be passed around as one argument.
 */
class DaoBundle(
    val initialConfigurationDao: WalletSource,
    val accountNavigationDao: CasinoDaoHolder,
    val navigationDao: NavigationDao,
    val limitConfigDao: LimitConfigurationDao,
    val casinoBottomNotificationsDao: CasinoNavigationDao,
    val limitAvailabilityDao: BankConfigDaoHolder
) {
    /** The DAO of the stored initial configuration row. */
    val dao: WalletSource get() = initialConfigurationDao

    /** Another name callers give [initialConfigurationDao]: the store of the configuration. */
    val configurationStore: WalletSource get() = initialConfigurationDao

    /** Another name callers give [casinoBottomNotificationsDao]: the casino bottom navigation's DAO. */
    val casinoNavigationDao: CasinoNavigationDao get() = casinoBottomNotificationsDao
}
