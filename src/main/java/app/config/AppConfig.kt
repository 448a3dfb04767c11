package app.config

import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel
import state.SmsVerificationState

/**
 * Process-wide settings of the app's REST handling.
 */
object AppConfig {

    /**
     * Whether an HTTP 403 answer is reported as Forbidden instead of being read as an error body.
     */
    @JvmField
    var handleForbidden: Boolean = true

    /** The registration options (configuration) the server offers, as last loaded; empty until they are. */
    @JvmField
    var registrationOptions: List<RegisterConfigurationModel> = emptyList()

    /** The phone an activation SMS goes to when the request names none: the one the registration gave. */
    val defaultPhone: String?
        get() = SmsVerificationState.phone
}
