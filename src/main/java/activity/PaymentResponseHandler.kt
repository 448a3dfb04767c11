package activity

import androidx.fragment.app.Fragment
import paymentresponse.PaymentResponseEvent

/** A payment screen's provider answer, opened by its activity (BaseActivity.openUrl). */
fun Fragment.handlePaymentResponse(response: PaymentResponseEvent, isPayment: Boolean) {
    (activity as? BaseActivity)?.openUrl(response, isPayment)
}
