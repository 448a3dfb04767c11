// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android

import android.content.Context
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.response.CoverageResponse

/**
 * The SDK's entry points. The SDK isn't served here: a coverage check reports no coverage.
 */
object IPificationServices {

    /** Checks whether the operator of [phoneNumber]'s SIM supports sign-in. */
    @JvmStatic
    fun startCheckCoverage(phoneNumber: String, context: Context, callback: CellularCallback<CoverageResponse>) {
        callback.onSuccess(CoverageResponse(false))
    }

    /** Checks whether the operator of the device's SIM supports sign-in. */
    @JvmStatic
    fun startCheckCoverage(context: Context, callback: CellularCallback<CoverageResponse>) {
        callback.onSuccess(CoverageResponse(false))
    }
}
