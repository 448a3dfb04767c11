/*
 * Holds nullable, mutable pan, cvv, month and year messages, all null by default.
 */
package app.error

data class AllSecureValidationError(
    @JvmField
    var panError: String? = null,
    @JvmField
    var cvvError: String? = null,
    @JvmField
    var monthError: String? = null,
    @JvmField
    var yearError: String? = null
) : ErrorResult()
