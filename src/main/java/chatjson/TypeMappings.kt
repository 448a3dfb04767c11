package chatjson

/**
 * Which branch of the chat message converters handles each message type and field display type,
 * by ordinal (see enumutil.EnumOrdinals): the 13 message types of chatmodel.Message and the 11
 * display types of chatmodel.Field, each to the branch of the same number.
 */
object TypeMappings {

    @JvmField
    val messageTypes: IntArray = IntArray(13) { it + 1 }

    @JvmField
    val fieldTypes: IntArray = IntArray(11) { it + 1 }
}
