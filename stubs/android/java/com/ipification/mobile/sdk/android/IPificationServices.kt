// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android

import android.content.Context
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.response.CoverageResponse

/**
 * The SDK's entry points. The SDK isn't served here: whether an operator covers the phone is the
 * setting [operatorUrl], which a run or a test gives; by default none does.
 */
object IPificationServices {

    /**
     * Where the mobile operator that covers the phone signs it in (the base of its OpenID Connect
     * endpoints), or null, the default, when no operator covers it.
     */
    @JvmStatic
    var operatorUrl: String? = null

    /** Checks whether the operator of [phoneNumber]'s SIM supports sign-in. */
    @JvmStatic
    fun startCheckCoverage(phoneNumber: String, context: Context, callback: CellularCallback<CoverageResponse>) {
        callback.onSuccess(CoverageResponse(operatorUrl != null))
    }

    /** Checks whether the operator of the device's SIM supports sign-in. */
    @JvmStatic
    fun startCheckCoverage(context: Context, callback: CellularCallback<CoverageResponse>) {
        callback.onSuccess(CoverageResponse(operatorUrl != null))
    }
}
