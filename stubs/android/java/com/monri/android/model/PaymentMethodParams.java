// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android.model;

import java.util.Map;

/** The payment method of a confirmation: its type and data. */
public class PaymentMethodParams {
    private String type;
    private Map<String, String> data;

    public PaymentMethodParams setType(String type) {
        this.type = type;
        return this;
    }

    public PaymentMethodParams setData(Map<String, String> data) {
        this.data = data;
        return this;
    }
}
