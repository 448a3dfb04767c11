package messages

/**
 * Messages of server error codes.
 */
object ErrorMessages {
    /**
     * The message of an error code reported for a field; the code is the message key the forms
     * translate, qualified by the field's row id when there is one.
     */
    @JvmStatic
    fun forField(code: String, field: String?): String = if (field.isNullOrEmpty()) code else "$code.$field"
}
