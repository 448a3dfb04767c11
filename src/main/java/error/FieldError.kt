package error

/**
 * A registration field the server refused: the row id of the field and the message to show.
 */
data class FieldError(val field: String, val message: String)
