package app.data.flow

import app.actions.NavigationDao

/**
 * Holds the DAO that NavigationTabsLoader reads navigation_item through.
 */
class NavigationRepository(val navigationDao: NavigationDao)
