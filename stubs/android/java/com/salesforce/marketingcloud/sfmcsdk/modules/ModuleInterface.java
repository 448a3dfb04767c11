// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk.modules;

/** One module of the SDK. */
public interface ModuleInterface {
}
