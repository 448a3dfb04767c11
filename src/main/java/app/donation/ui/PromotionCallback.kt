package app.donation.ui

/**
 * Base of the fingerprint dialog and of the donation screen ([DonationDialogFragment]), the
 * fragments that [HiltBaseFragment] injects: joins the object graph through it and reports
 * dismissals by the dialog's name.
 */
abstract class PromotionCallback : HiltBaseFragment() {

    /** Reports that the dialog named [name] was closed. */
    fun notifyDismissed(name: String) {
        logDismiss(name)
    }
}
