package fieldtypes

/**
 * The names the chat JSON gives the display types of chatmodel.Field (1 to 11).
 */
object FieldDisplayTypes {

    private val names = arrayOf(
        "text", "media", "link", "action", "singleSelect", "multiSelect", "datePicker", "timePicker",
        "toggle", "textInput", "numberInput",
    )

    /** The name of a display type; throws for 0 or an unknown type. */
    @JvmStatic
    fun nameOf(displayType: Int): String = names[displayType - 1]
}
