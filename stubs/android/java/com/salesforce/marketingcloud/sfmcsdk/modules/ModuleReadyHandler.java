// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk.modules;

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

/**
 * Hands a ready module to the listener that asked for it.
 */
public final class ModuleReadyHandler {
    public final PushModuleReadyListener listener;

    public ModuleReadyHandler(PushModuleReadyListener listener) {
        this.listener = listener;
    }

    public static void a(ModuleReadyHandler handler, ModuleInterface module) {
        handler.listener.ready((PushModuleInterface) module);
    }
}
