// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android.exception

/**
 * Why an SDK request failed.
 */
class IPificationError(private val message: String) {
    fun getErrorMessage(): String = message
}
