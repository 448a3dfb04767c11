package appstate

/**
 * State shared by the payment screens. [isInputValid] is the validity of the form last checked;
 * null until a screen checks one, and cleared again when a deposit dialog opens.
 */
object AppResources {
    var isInputValid: Boolean? = null
}
