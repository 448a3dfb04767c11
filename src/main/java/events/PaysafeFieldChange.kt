package events

/**
 * A field of the Paysafe card form lost focus; it carries the field's id and value.
 */
class PaysafeFieldChange {
    var fieldId: String? = null
    var value: Any? = null
}
