package holders

/**
 * A row with an input field that acts when the field gains focus.
 */
interface ViewHolderAction {
    fun onFieldFocused()
}
