package navigation

import account.CasinoReportsHistoryFragment
import activity.NavigationController

/**
 * Opens the screens that the casino screen's routes show as dialogs over it.
 */
object FragmentManagerHolder {

    /** The casino history (reports of the played games and transactions). */
    @JvmStatic
    fun openHistory(navigationController: NavigationController) {
        CasinoReportsHistoryFragment().show(navigationController.fragmentManager, "CASINO_REPORTS_HISTORY_FRAGMENT")
    }
}
