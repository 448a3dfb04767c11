// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android.response

/**
 * The answer of a coverage check: whether the operator of the device's SIM supports sign-in.
 */
class CoverageResponse(private val available: Boolean) {
    fun isAvailable(): Boolean = available
}
