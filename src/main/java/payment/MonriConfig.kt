package payment

/**
 * Settings of the card payment provider: the base URL of its HTTP API.
 */
object MonriConfig {
    @JvmField
    var baseUrl: String = "https://ipg.monri.com"
}
