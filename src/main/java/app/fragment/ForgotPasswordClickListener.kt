package app.fragment

import android.view.View

/**
 * The forgot-password dialog's closing clicks: [kind] 0 is the cancel button and 1 the toolbar's
 * back button; both dismiss the dialog.
 */
class ForgotPasswordClickListener(val dialog: ForgotPasswordDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
