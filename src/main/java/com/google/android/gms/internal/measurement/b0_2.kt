package com.google.android.gms.internal.measurement

import android.os.RemoteException
import android.util.Log

/**
 * Registers an event listener's handle with the measurement service, on the worker thread.
 */
class b0_2(private val registry: j0_2, private val handle: f0_2) : Runnable {

    override fun run() {
        val service = registry.h
        if (service == null) {
            Log.w(registry.a, "Measurement service not available, event listener not registered")
            return
        }
        try {
            service.registerOnMeasurementEventListener(handle)
        } catch (e: RemoteException) {
            Log.w(registry.a, "Failed to register event listener", e)
        }
    }
}
