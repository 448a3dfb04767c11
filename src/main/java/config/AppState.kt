package config

/**
 * Process-wide state of the app's start: whether startup is still running, and the configuration
 * the app is built with (set when the app is created, before startup runs).
 */
object AppState {

    /**
     * True from the start of startup until all its steps have succeeded.
     */
    @JvmField
    var isStartup: Boolean = false

    @JvmField
    var meridianConfig: MeridianConfig? = null

    /**
     * Whether the ticket drawer (the right drawer) is open; the main screen sends back presses to
     * it while it is.
     */
    @JvmField
    var isRightDrawerOpen: Boolean = false
}
