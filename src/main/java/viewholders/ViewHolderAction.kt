package viewholders

/**
 * A row that runs its action when clicked.
 */
interface ViewHolderAction {
    fun performAction()
}
