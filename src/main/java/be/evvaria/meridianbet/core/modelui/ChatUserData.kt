package be.evvaria.meridianbet.core.modelui

/**
 * Who the support chat is opened for: the player's name and email, all missing when no one is
 * logged in, and the app language.
 */
data class ChatUserData(
    val firstName: String?,
    val lastName: String?,
    val emailAddress: String?,
    val locale: String?
) {
    /** First and last name joined by a space, leaving out missing parts. */
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    val email: String
        get() = emailAddress.orEmpty()
}
