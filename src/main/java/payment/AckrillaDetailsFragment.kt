package payment

import activity.BaseDialogFragment

/**
 * Finishes an Ackrilla payment in the provider's form: the payment's details come in the arguments
 * (PAYMENT_METHOD_ID, AMOUNT, CURRENCY, ...), the provider's parameters in [sdkParameters].
 */
class AckrillaDetailsFragment : BaseDialogFragment() {
    var sdkParameters: Map<String, String>? = null
}
