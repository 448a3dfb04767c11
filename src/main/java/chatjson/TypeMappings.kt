package chatjson

/**
 * Which branch of the chat message converters handles each message type and field display type,
 * by ordinal (see enumutil.EnumOrdinals). Message types (chatmodel.Message, RAW first) go to the
 * branches 1 text, 2 location, 3 attachment, 4 postback, 5 close session, 6 status, 7 form
 * submission, 8 edit form, 9 card, 10 table, 11 form, 12 table form, 13 raw; a closed session and
 * an error have no branch (0). Field display types (chatmodel.Field) go to 1 text, 2 media, 3 link,
 * 4 action, then the input fields 5 to 11 in their own order.
 */
object TypeMappings {

    @JvmField
    val messageTypes: IntArray = intArrayOf(13, 3, 4, 1, 10, 9, 11, 8, 12, 2, 6, 5, 0, 7, 0)

    @JvmField
    val fieldTypes: IntArray = intArrayOf(1, 3, 2, 4, 5, 6, 7, 8, 9, 10, 11)
}
