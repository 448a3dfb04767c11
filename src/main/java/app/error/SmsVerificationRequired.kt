package app.error

/**
 * Sign-in needs the code sent by SMS first.
 */
object SmsVerificationRequired : ErrorResult()
