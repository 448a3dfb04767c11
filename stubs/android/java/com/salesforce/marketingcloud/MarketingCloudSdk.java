// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud;

/**
 * The push SDK's entry point. The SDK isn't served here, so it never becomes ready.
 */
public final class MarketingCloudSdk {
    private MarketingCloudSdk() {
    }

    public static boolean isReady() {
        return false;
    }
}
