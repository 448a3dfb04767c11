package meridian

import com.google.android.gms.internal.measurement.j1_2

/**
 * Holds the Meridian remote source (the authorized API with its Retrofit, and the analytics
 * container) that screens reach through RequestData; [variant] tells the merged roles apart. No
 * members are used.
 */
class MeridianRepository(
    private val remoteSource: j1_2,
    private val variant: Int
)
