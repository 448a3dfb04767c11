package com.google.android.gms.internal.measurement

import analytics.MeasurementListener
import android.os.RemoteException
import android.util.Pair
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's side of the measurement service: the event listeners registered (e, each with the
 * handle given to the service), the service (h, null when it is not available) and the worker
 * thread that calls it when a direct call failed (b). a is the log tag.
 */
class j0_2(@JvmField val h: Service?) {

    /** The measurement service's calls used here. */
    interface Service {
        @Throws(RemoteException::class)
        fun registerOnMeasurementEventListener(listener: f0_2)
    }

    @JvmField
    val a: String = "FA"

    @JvmField
    val e = ArrayList<Pair<MeasurementListener, f0_2>>()

    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    /** Runs the task on the worker thread. */
    fun b(task: Runnable) {
        worker.execute(task)
    }
}
