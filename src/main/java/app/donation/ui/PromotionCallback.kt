package app.donation.ui

/**
 * Base of the fingerprint dialog: joins the object graph through [HiltBaseFragment] and reports
 * its dismissals by the dialog's name.
 */
abstract class PromotionCallback : HiltBaseFragment() {

    /** Reports that the dialog named [name] was closed. */
    fun notifyDismissed(name: String) {
        logDismiss(name)
    }
}
