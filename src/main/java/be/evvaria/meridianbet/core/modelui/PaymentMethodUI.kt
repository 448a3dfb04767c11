package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.PaymentInputParameters

/**
 * A deposit or withdrawal method with its amount limits, the input rows it asks for and the flags
 * that shape the payment dialogs. [instructions] holds the instruction text per direction
 * ("DEPOSIT", "WITHDRAW"); [visible] is set when the list is filtered by the enabled method ids.
 */
data class PaymentMethodUI(
    val id: Int,
    val displayName: String,
    val paymentProviderId: String,
    val accountId: String,
    val currency: CurrencyModel,
    val depositAmountRange: AmountRangeUI?,
    val withdrawalAmountRange: AmountRangeUI?,
    val allowDecimalsForDeposit: Boolean,
    val allowDecimalsForWithdraw: Boolean,
    val paymentInputDepositParams: List<PaymentInputParameters>,
    val paymentInputWithdrawParams: List<PaymentInputParameters>,
    val paymentClientParam: PaymentClientParamUI?,
    val retailBetshopPaymentInfos: List<RetailBetshopPaymentInfoUI>,
    val bankTransferType: String?,
    val isAllSecure: Boolean,
    val isMonri: Boolean,
    val isPhoneNumberPayment: Boolean,
    val skipFirstStep: Boolean,
    val hideAmountField: Boolean,
    val hideForm: Boolean,
    val instructions: Map<String, String>,
    var visible: Boolean = true,
    /** How the method pays out: "RETAIL", "EXTERNAL_DEPENDENT", "OPERATOR_DEPENDENT" or another type. */
    val paymentAccountType: String? = null
) {
    /** Retail payout is offered when the method lists bet shops. */
    fun showRetail(): Boolean = retailBetshopPaymentInfos.isNotEmpty()

    fun visibleBankTransferWidget(): Boolean = bankTransferType != null

    fun hideAll(): Boolean = hideForm

    fun shouldSkipFirstStep(): Boolean = skipFirstStep

    fun shouldHideAmountField(): Boolean = hideAmountField

    fun getInstruction(type: String): String? = instructions[type]
}
