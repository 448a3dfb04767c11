package authresult

/**
 * The server redirected to location; the follow-up request goes there with the same params.
 */
class RedirectResult(
    @JvmField val location: String,
    @JvmField val params: Map<String, String>?,
) : AuthResult()
