// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk;

/** Told when the SDK is ready. */
public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
