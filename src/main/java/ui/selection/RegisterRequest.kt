package ui.selection

/**
 * A form field asks for the form to be checked again. For a unique field, fieldId and fieldValue
 * name the field and the value whose uniqueness is to be checked; both are null otherwise.
 */
data class RegisterRequest(val fieldId: String?, val fieldValue: String?) : UiEvent()
