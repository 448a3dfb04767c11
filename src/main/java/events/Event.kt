package events

/**
 * An event published to the app's subscribers: [payload], of the class [type].
 */
class Event<T>(val type: Class<T>, val payload: T)
