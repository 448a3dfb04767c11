// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android;

import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.ConfirmPaymentResponse;

/** The provider's payment calls. */
public interface MonriApi {
    /** Confirms the payment; the outcome goes to the callback. */
    void confirmPayment(ConfirmPaymentParams params, ResultCallback<ConfirmPaymentResponse> callback);
}
