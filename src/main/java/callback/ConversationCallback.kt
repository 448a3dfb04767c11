package callback

/**
 * What the chat's message list hands back to its screen: a tapped location label of a message, as
 * latitude and longitude.
 */
interface ConversationCallback {
    fun onLocationPicked(latitude: Double, longitude: Double)
}
