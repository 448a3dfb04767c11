package navigation

import be.evvaria.meridianbet.core.modelui.MyAccountRowUI

/**
 * The account menu rows shown for the signed-in user; emptied on logout.
 */
class AccountNavigationUseCase {
    val navigationItems: ArrayList<MyAccountRowUI> = ArrayList()
}
