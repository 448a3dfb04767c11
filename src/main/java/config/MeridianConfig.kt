package config

/**
 * The configuration the app is built with, known before the server's configuration arrives: the
 * language to start in, the secret of the distribution server, the live socket's URL, whether the
 * push SDK runs, and the home country's ISO3 code.
 */
data class MeridianConfig(
    val defaultLanguage: String,
    val distributionAppSecret: String?,
    val socketUrl: String? = null,
    val enableEvdenorAndInfinityOracle: Boolean? = null,
    val homeCountryIso3: String? = null
)
