package dialogs

import be.evvaria.meridianbet.core.modelui.ChooseUserAccountUI

/**
 * Told which saved login the user chose in the fast-login dialog.
 */
fun interface FastLoginListener {
    fun invoke(user: ChooseUserAccountUI)
}
