// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.internal;

/**
 * The SDK's string helpers (short names as the app's code reaches them).
 */
public final class m_2 {

    private m_2() {
    }

    /** The string read from the SDK's JSON, as it is. */
    public static String b(String value) {
        return value;
    }
}
