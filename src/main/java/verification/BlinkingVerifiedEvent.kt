package verification

/**
 * The identity check's page finished: its session id and uuid (empty when the page gave none).
 */
data class BlinkingVerifiedEvent(val blinkingSessionId: String, val uuid: String)
