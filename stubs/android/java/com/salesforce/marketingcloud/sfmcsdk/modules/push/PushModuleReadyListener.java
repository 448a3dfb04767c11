// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

/** Told when the push module is ready. */
public interface PushModuleReadyListener {
    void ready(PushModuleInterface module);
}
