package payment

import activity.BaseDialogFragment

/**
 * Finishes a Monri card payment in the provider's form: the payment's details come in the
 * arguments (PAYMENT_METHOD_ID, AMOUNT, AUTHENTICITY_TOKEN, ...), the provider's parameters in
 * [sdkParameters].
 */
class MonriDetailsFragment : BaseDialogFragment() {
    var sdkParameters: Map<String, String>? = null
}
