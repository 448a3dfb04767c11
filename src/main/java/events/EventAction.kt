package events

/**
 * An in-app event a push announced (kind 6): the event type it waits for, the message's action
 * URI, its start and expiry stamps, and an id of its own.
 */
class EventAction(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {

    @JvmField
    var eventId: String? = null

    @JvmField
    var expiryTime: String? = null

    @JvmField
    var startTime: String? = null

    @JvmField
    var actionUri: String? = null

    @JvmField
    var eventType: String? = null

    override fun toString(): String =
        "EventAction{eventId='$eventId', eventType='$eventType', actionUri=$actionUri, startTime='$startTime', expiryTime='$expiryTime'}"
}
