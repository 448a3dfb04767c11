package util

/**
 * Maps registration row ids (the form's field ids, upper snake case, e.g. "FIRST_NAME") to the
 * keys of the registration request (camel case, e.g. "firstName") and back.
 */
object KeyMapper {

    /** The request key of a row id: "BIRTH_DAY" gives "birthDay". */
    @JvmStatic
    fun key(rowId: String): String {
        val parts = rowId.lowercase().split("_").filter { it.isNotEmpty() }
        if (parts.isEmpty()) return ""
        return parts[0] + parts.drop(1).joinToString("") { it.replaceFirstChar { c -> c.uppercaseChar() } }
    }

    /** The row id of a field the server names: "birthDay" gives "BIRTH_DAY". */
    @JvmStatic
    fun fieldName(field: String): String =
        field.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").uppercase()

    /** The page a navigation item opens: its internalUrl as a number, -1 when it is not one. */
    @JvmStatic
    fun pageType(internalUrl: String?): Int = internalUrl?.toIntOrNull() ?: -1
}
