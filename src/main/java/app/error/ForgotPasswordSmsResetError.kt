/*
 * Carries an integer account id and a username as an ErrorResult case.
 */
package app.error

data class ForgotPasswordSmsResetError(val accountId: Int, val username: String) : ErrorResult()
