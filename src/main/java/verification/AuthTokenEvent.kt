package verification

/**
 * The access token a sign-in page handed back in its redirect url.
 */
data class AuthTokenEvent(val token: String)
