package authrequest

import android.net.Uri

/**
 * One request to the auth server: the endpoint with its params, the OAuth values sent with it and
 * the connect and read timeouts in milliseconds. isInternet allows any network, not only the
 * cellular one.
 */
class AuthRequest {
    @JvmField
    var isInternet: Boolean = false
    @JvmField
    var connectTimeout: Long = 0L
    @JvmField
    var readTimeout: Long = 0L
    @JvmField
    var params: Map<String, String>? = null
    @JvmField
    var endpoint: Uri? = null
    @JvmField
    var codeVerifier: String? = null
    @JvmField
    var nonce: String? = null
    @JvmField
    var state: String? = null
    @JvmField
    var redirectUri: Uri? = null
    @JvmField
    var responseType: String? = null
    @JvmField
    var loginHint: String? = null
    @JvmField
    var scope: String? = null
}
