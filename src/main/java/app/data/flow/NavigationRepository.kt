package app.data.flow

import app.actions.NavigationDao
import kotlinx.coroutines.flow.Flow

/**
 * Holds the DAO that NavigationTabsLoader reads navigation_item through.
 */
class NavigationRepository(val navigationDao: NavigationDao) {

    /** The default navigation tabs (NavigationTabsFlow): a loading state, then the tabs on every change. */
    fun getNavigationDefaultTabs(): Flow<Any?> = NavigationTabsFlow(this).create()
}
