package sessions

import payload.Payload

/**
 * Holds the IM verification session of the process.
 */
class SessionRegistry private constructor() {

    /** One IM verification; header is null when no IM session is open. */
    class Session {
        @JvmField
        var header: Payload? = null
    }

    private val current = Session()

    fun currentSession(): Session = current

    companion object {
        private val instance = SessionRegistry()

        @JvmStatic
        fun getInstance(): SessionRegistry = instance
    }
}
