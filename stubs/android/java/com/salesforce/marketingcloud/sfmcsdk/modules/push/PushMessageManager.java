// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

/** Turns push messages on and off. */
public interface PushMessageManager {
    void enablePush();
}
