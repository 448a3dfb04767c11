package app.fragment

/**
 * The forgot-password dialog's closing clicks (the cancel button and the toolbar's back button),
 * under the name the dialog gives them: both dismiss the dialog.
 */
typealias ForgotPasswordClickListener = ActionDismissListener
