package payment

import com.monri.android.Monri

/**
 * Settings of the card payment provider: the base URL of its HTTP API (the default is the
 * stand-in server on this machine, which answers the provider's confirm call).
 */
object MonriConfig {
    @JvmField
    var baseUrl: String = "http://127.0.0.1:8080"

    /** The provider's SDK, set up when card payments go through it; null until then. */
    @JvmField
    var monri: Monri? = null
}
