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

    // The redirect URI registered for this client; null until set.
    var d: Uri? = null

    companion object {
        private val instance = IPConfiguration()

        @JvmStatic
        fun getInstance(): IPConfiguration = instance
    }
}
