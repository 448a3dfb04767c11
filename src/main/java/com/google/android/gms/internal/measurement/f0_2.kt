package com.google.android.gms.internal.measurement

import analytics.MeasurementListener
import android.os.Bundle

/**
 * The handle the measurement service calls for each event; it passes the event on to listener.
 */
class f0_2(@JvmField val listener: MeasurementListener) {

    fun onEvent(origin: String, name: String, params: Bundle, timestamp: Long) {
        listener.onEvent(origin, name, params, timestamp)
    }
}
