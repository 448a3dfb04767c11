// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android

import android.net.Uri

/**
 * The SDK's shared settings: the client id sent with each request and the last redirect location
 * seen.
 */
class IPConfiguration private constructor() {

    /** The client id, as the SDK reads it. */
    val c: String get() = clientId

    // The authentication endpoint; null until set.
    var f: Uri? = null

    // The environment: 1 is staging, anything else production.
    var g: Int = 0

    var clientId: String = ""

    var lastLocation: String = ""

    /** Where the operator sends the player back once the check is done. */
    var redirectUri: Uri? = null

    /** The redirect URI, as the SDK reads it. */
    var d: Uri?
        get() = redirectUri
        set(value) { redirectUri = value }

    companion object {
        private val instance = IPConfiguration()

        @JvmStatic
        fun getInstance(): IPConfiguration = instance

        /** The holder of the shared instance (this companion). */
        @JvmStatic
        val holder: Companion get() = this
    }
}
