package app.fragment

/**
 * Owner producer of ResetPasswordDialog's view models: every kind returns the dialog itself.
 */
class OwnerProducer(val dialog: ResetPasswordDialog, val kind: Int) : () -> ResetPasswordDialog {
    override fun invoke(): ResetPasswordDialog = dialog
}
