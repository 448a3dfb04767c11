package lifecycle

/**
 * The listener the app registers to hear about a logout; null when none is registered.
 */
object AppLogoutState {
    @JvmField
    var listener: (() -> Unit)? = null
}
