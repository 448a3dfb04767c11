package app.push

import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI

/**
 * What the registration sends besides the form: the [region] chosen for notifications, and the
 * player's data found by their CPF ([cpf]), whose pep flag is sent. Both stay null until set.
 */
object NotificationRegion {
    var region: String? = null

    var cpf: FastRegistrationUserUI? = null
}
