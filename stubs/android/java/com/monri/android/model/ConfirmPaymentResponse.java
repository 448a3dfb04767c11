// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android.model;

/**
 * The outcome of a payment confirmation: its status, and the page the user must be sent to when
 * the payment needs an action (3-D Secure), else null.
 */
public class ConfirmPaymentResponse {
    private final String status;
    private final String redirectTo;

    public ConfirmPaymentResponse(String status, String redirectTo) {
        this.status = status;
        this.redirectTo = redirectTo;
    }

    public String getStatus() {
        return status;
    }

    public String getRedirectTo() {
        return redirectTo;
    }
}
