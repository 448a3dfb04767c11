package payment

import com.monri.android.Monri

/**
 * Settings of the card payment provider: the base URL of its HTTP API.
 */
object MonriConfig {
    @JvmField
    var baseUrl: String = "https://ipg.monri.com"

    /** The provider's SDK, set up when card payments go through it; null until then. */
    @JvmField
    var monri: Monri? = null
}
