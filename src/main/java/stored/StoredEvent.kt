package stored

/**
 * An in-app event as the push SDK stores it: its start and expiry stamps and its action URI
 * (the "_startts", "_endts" and "_actionuri" entries under the event's name).
 */
class StoredEvent {

    @JvmField
    var startTs: String? = null

    @JvmField
    var expiryTs: String? = null

    @JvmField
    var actionUri: String? = null
}
