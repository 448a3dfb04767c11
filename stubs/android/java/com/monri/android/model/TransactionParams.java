// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android.model;

import java.util.HashMap;
import java.util.Map;

/** The transaction's fields of a confirmation (cardholder data and meta values). */
public class TransactionParams {
    private final Map<String, String> data;

    public TransactionParams(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /** Sets key to value; returns these params, so that calls chain. */
    public TransactionParams set(String key, String value) {
        data.put(key, value);
        return this;
    }
}
