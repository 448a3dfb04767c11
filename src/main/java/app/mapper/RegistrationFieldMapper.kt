package app.mapper

/**
 * Names the registration fields as the server's uniqueness check takes them.
 */
object RegistrationFieldMapper {

    /**
     * The uniqueness check's type for the registration field [fieldId] ("EMAIL", "PHONE",
     * "PERSONAL_ID", "USERNAME", ...): the field id itself, in upper case.
     */
    fun toFieldType(fieldId: String): String = fieldId.uppercase()
}
