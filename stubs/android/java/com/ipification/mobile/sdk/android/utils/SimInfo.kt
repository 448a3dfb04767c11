// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android.utils

/**
 * One SIM slot: its network codes, [state], signal and the error met reading it.
 */
class SimInfo(
    private val mcc: String = "",
    private val mnc: String = "",
    val state: Int = 0,
    private val signalStrength: Int = 0,
    private val errorMessage: String = "",
    val subscriptionId: Int = -1,
) {
    fun mcc(): String = mcc

    fun mnc(): String = mnc

    fun signalStrength(): Int = signalStrength

    fun errorMessage(): String = errorMessage
}
