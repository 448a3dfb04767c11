package config

/**
 * The configuration the app is built with, known before the server's configuration arrives: the
 * language to start in and the secret of the distribution server.
 */
data class MeridianConfig(
    val defaultLanguage: String,
    val distributionAppSecret: String?
)
