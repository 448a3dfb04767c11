package state

import app.error.ErrorDetail

/**
 * What the registration form's checks remember between passes: the fields the server reported as
 * taken, and the last remote results of the e-mail and personal id checks.
 */
object ConnectedDeviceFactorNumberModel {

    /** The fields whose value the server reported as already taken. */
    val uniqueErrorFieldIds = HashSet<String>()

    /** The e-mail address whose remote check is done; empty until one is. */
    var checkedEmail: String = ""
    var emailError: ErrorDetail? = null
    var isEmailCheckInProgress: Boolean = false

    var personalIdData: Any? = null
    var personalIdValue: String? = null
    var personalIdError: ErrorDetail? = null

    /** The fields whose remote check is done for their current value. */
    fun checkedFieldIds(): Set<String> = if (checkedEmail.isEmpty()) emptySet() else setOf("EMAIL")

    /** A remote e-mail check that failed is run again on the next pass. */
    fun isEmailRecheckRequired(): Boolean = checkedEmail.isNotEmpty() && emailError != null && !isEmailCheckInProgress

    fun clearPersonalId() {
        personalIdData = null
        personalIdValue = null
    }
}
