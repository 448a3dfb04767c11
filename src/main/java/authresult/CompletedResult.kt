package authresult

/**
 * The sign-in finished; code is the authorization code the redirect URI received (null when the
 * server sent none).
 */
class CompletedResult(@JvmField val code: String?) : AuthResult()
