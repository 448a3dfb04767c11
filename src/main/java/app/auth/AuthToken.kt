package app.auth

/**
 * A token as a token request gave it: the token, when it expires and the answer's result code.
 */
data class AuthToken(
    val token: String?,
    val tokenExpirationTimestamp: Long?,
    val responseCode: Int
)
