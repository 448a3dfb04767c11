package be.evvaria.meridianbet.core.usecase.model

import javax.crypto.Cipher

/**
 * Cipher unlocked by the fingerprint prompt, used to decrypt the stored credentials.
 */
data class CheckFingerPrintDataValue(
    val cipher: Cipher
)
