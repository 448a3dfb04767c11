// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android.utils

import android.content.Context

/**
 * The device's SIM slots; the stand-in reports a single empty SIM and no active data SIM.
 */
class SimInfoProvider private constructor(private val context: Context) {

    val activeSim: SimInfo? = null

    fun sim1(): SimInfo = SimInfo()

    fun sim2(): SimInfo = SimInfo()

    fun isDualSim(): Boolean = false

    fun defaultSim(): SimInfo = sim1()

    companion object {
        @JvmStatic
        fun get(context: Context): SimInfoProvider = SimInfoProvider(context.applicationContext ?: context)
    }
}
