/*
 * Holds a ciphertext together with the initialization vector used with it.
 */
package app.casino.repository

data class CiphertextWrapper(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray
)
