package app.error

/**
 * An error tied to one field of a form by [id], so the form can show it at that field.
 */
abstract class IdentifiedError : ErrorResult() {
    abstract val id: String
}
