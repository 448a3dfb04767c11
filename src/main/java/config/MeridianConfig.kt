package config

/**
 * The configuration the app is built with, known before the server's configuration arrives: the
 * language to start in, the secret of the distribution server, the live socket's URL, whether the
 * push SDK runs, the home country's ISO3 code, and the phone-number sign-in's redirect url and
 * client credentials.
 */
data class MeridianConfig(
    val defaultLanguage: String,
    val distributionAppSecret: String?,
    val socketUrl: String? = null,
    val enableEvdenorAndInfinityOracle: Boolean? = null,
    val homeCountryIso3: String? = null,
    val ipifRedirectUri: String? = null,
    val ipifClientId: String? = null,
    val ipifClientSecret: String? = null
)
