package features

/**
 * A feature switched on or off by the configuration.
 */
class FeatureToggle(private val enabled: Boolean) {

    fun isEnabled(): Boolean = enabled
}
