package authresult

import payload.Payload

/**
 * The server asks to verify the number through a messenger app; the header carries the IM
 * session and the messengers offered. description is the server's explanation.
 */
class MessagingResult(
    private val messaging: Boolean,
    private val imHeader: Payload?,
    @JvmField val description: String?,
) : AuthResult() {

    fun requiresMessaging(): Boolean = messaging

    fun header(): Payload? = imHeader
}
