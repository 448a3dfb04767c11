package be.evvaria.meridianbet.core.api.dto.response

/**
 * The answer to a game launch: the address to open, or, for games started on the device, the
 * response type with the HTML page or the parameters of the provider's SDK.
 */
data class LaunchCasinoGameResponse(
    val url: String? = null,
    val responseType: String? = null,
    val html: String = "",
    val sdkParams: HashMap<String, String>? = null
)
