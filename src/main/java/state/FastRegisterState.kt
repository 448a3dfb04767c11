package state

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI

/**
 * The checks of the fast registration that are still open for the logged-in player; the toolbar
 * marks the profile while the blinking check is among them.
 */
object FastRegisterState {

    @JvmField
    val checks: MutableSet<FastRegisterCheckUI> = mutableSetOf()
}
