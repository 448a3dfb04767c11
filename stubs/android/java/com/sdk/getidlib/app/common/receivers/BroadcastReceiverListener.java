// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.app.common.receivers;

import com.sdk.getidlib.model.entity.events.GetIDApplication;
import com.sdk.getidlib.model.entity.events.GetIDError;

/** Told how a verification flow goes. */
public interface BroadcastReceiverListener {
    void verificationFlowStart();

    void verificationFlowCancel();

    void verificationFlowComplete(GetIDApplication application);

    void verificationFlowFail(GetIDError error);
}
