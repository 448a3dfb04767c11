/*
 * Carries a username and password as an ErrorResult case, compared by value.
 */
package app.error

data class AlaAccountForceLoginError(val username: String, val password: String) : ErrorResult()
