package be.evvaria.meridianbet.core.modelui

/**
 * The answer to a registration: the new account, how it is activated ("SMS" or another method),
 * and the login data the app fills in from the form.
 */
data class RegistrationResponseUI(
    val accountId: Long,
    val accountActivationMethod: String?,
    val phone: String,
    var email: String = "",
    var password: String = "",
    var firstNameLastNameBDay: String = ""
)
