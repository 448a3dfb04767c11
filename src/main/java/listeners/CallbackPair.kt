package listeners

/**
 * An object together with the callback that reports for it; kind tells the role.
 */
class CallbackPair(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val callback: Any?,
)
