package auth.dialogs

/**
 * Told the full verification code once its last digit is entered.
 */
fun interface OnCodeComplete {
    operator fun invoke(code: String)
}
