package app.ui.click2

// Every kind provides the dialog itself as the view model owner.
class DialogProvider(val fragment: FastRegisterVerifyDialog, val kind: Int) : () -> FastRegisterVerifyDialog {
    override fun invoke(): FastRegisterVerifyDialog {
        // kind is never read, and every call returns the same dialog.
        return fragment
    }
}
