package state

/**
 * The phone number an account activation code is sent to, kept for the SMS verification screen.
 */
object SmsVerificationState {
    @JvmField
    var phone: String? = null
}
