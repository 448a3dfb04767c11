package be.evvaria.meridianbet.core.modelui.limit

/**
 * The header of a limit type; [id] is the limit type, whose lowercase form is the translation
 * key of the title.
 */
data class LimitTransactionHeaderUI(
    val id: String
) : LimitTransactionUI()
