// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android

/**
 * The SDK's shared settings: the client id sent with each request and the last redirect location
 * seen.
 */
class IPConfiguration private constructor() {

    var clientId: String = ""

    var lastLocation: String = ""

    companion object {
        private val instance = IPConfiguration()

        @JvmStatic
        fun getInstance(): IPConfiguration = instance
    }
}
