package messengers

/**
 * A messenger the IM verification can use; it counts as installed when packageName or
 * altPackageName (if any) is on the device.
 */
class MessengerApp(
    @JvmField val packageName: String,
    @JvmField val altPackageName: String?,
)
