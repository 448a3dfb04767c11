package be.evvaria.meridianbet.core.modelui

/**
 * One input field of a form: its id, the string resource of its hint and the flags the field
 * widgets read. Document fields list their document kinds in [innerList]; the newsletter switches
 * read their preset states from the three notification flags.
 */
data class DefaultEditTextUI(
    var id: String,
    val hint: Int,
    var required: Boolean? = null,
    val unique: Boolean? = null,
    val shouldValideOnTextChange: Boolean? = null,
    var visible: Boolean? = null,
    val maxLength: Int = 0,
    val isPassword: Boolean = false,
    val innerList: List<DefaultEditTextUI> = emptyList(),
    val registrationSMSNotificationSelected: Boolean? = null,
    val registrationEmailNotificationSelected: Boolean? = null,
    val registrationPushNotificationSelected: Boolean? = null
) {
    /** Whether the player may change the field; a field filled from the player's data is locked. */
    var isEditable: Boolean = true

    /**
     * The mark appended to the field's label: "*" for a required field when [show] is set, and
     * nothing otherwise.
     */
    fun getRequiredOrOptional(show: Boolean): String =
        if (show && required == true) "*" else ""
}
