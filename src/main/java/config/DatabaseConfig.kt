package config

/**
 * An error of the cellular (IPification) check, for kind 4: code says which (1000 network
 * unavailable, 1001 timeout), message describes it and cause is the exception behind it, if any.
 */
class DatabaseConfig(@JvmField val kind: Int) {
    @JvmField
    var code: Int = 0
    @JvmField
    var message: String? = null
    @JvmField
    var cause: Throwable? = null
}
