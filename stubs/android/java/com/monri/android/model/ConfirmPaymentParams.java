// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android.model;

/** What a payment confirmation sends: the payment's client secret, method and transaction. */
public class ConfirmPaymentParams {
    private final String paymentId;
    private final PaymentMethodParams paymentMethod;
    private final TransactionParams transaction;

    private ConfirmPaymentParams(String paymentId, PaymentMethodParams paymentMethod, TransactionParams transaction) {
        this.paymentId = paymentId;
        this.paymentMethod = paymentMethod;
        this.transaction = transaction;
    }

    public static ConfirmPaymentParams create(String paymentId, PaymentMethodParams paymentMethod, TransactionParams transaction) {
        return new ConfirmPaymentParams(paymentId, paymentMethod, transaction);
    }
}
