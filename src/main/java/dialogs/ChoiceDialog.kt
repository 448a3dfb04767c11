package dialogs

/**
 * A dialog that offers a choice and closes once it is made.
 */
typealias ChoiceDialog = androidx.fragment.app.DialogFragment
