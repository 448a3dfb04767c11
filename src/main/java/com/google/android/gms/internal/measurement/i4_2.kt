package com.google.android.gms.internal.measurement

/**
 * Session flag checks of the measurement service.
 */
object i4_2 {
    /** Whether a timed-out session may clear stale data; the flag is on in this build. */
    @JvmStatic
    fun b(): Boolean = true
}
