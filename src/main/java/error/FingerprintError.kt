package error

import app.error.ErrorResult

/**
 * Signing in with the fingerprint failed: no stored credentials could be decrypted or the sign-in
 * was refused.
 */
object FingerprintError : ErrorResult()
