package distribution

/**
 * The version of the running app that the last check for a newer build compared against; 0 until a
 * check has started.
 */
object VersionState {

    @JvmField
    var currentVersion: Int = 0
}
