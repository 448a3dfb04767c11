package be.evvaria.meridianbet.core.modelui

/**
 * A login saved on the device for fast login, told apart by its username.
 */
data class ChooseUserAccountUI(
    val username: String,
    val password: String
) {
    val uuid: String
        get() = username
}
