// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk;

/**
 * Hands a ready SDK to the listener that asked for it.
 */
public final class WhenReadyHandler {
    public final SFMCSdkReadyListener listener;

    public WhenReadyHandler(SFMCSdkReadyListener listener) {
        this.listener = listener;
    }

    public static void a(WhenReadyHandler handler, SFMCSdk sdk) {
        handler.listener.ready(sdk);
    }
}
