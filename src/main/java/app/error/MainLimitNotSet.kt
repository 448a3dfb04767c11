/*
 * Carries a username and password, either of which may be null, as an ErrorResult.
 */
package app.error

data class MainLimitNotSet(val username: String?, val password: String?) : ErrorResult()
