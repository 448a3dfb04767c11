package ui.selection

/**
 * A registration field's text changed: [key] names a field whose value must be unique and [text]
 * is its value, both null for other fields (a check of the whole form is then asked for).
 */
data class RegisterRequest(val key: String?, val text: String?) : UiEvent()
