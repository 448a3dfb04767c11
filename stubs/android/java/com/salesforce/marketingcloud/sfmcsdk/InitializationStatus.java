// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk;

/**
 * The outcome of {@link SFMCSdk#configure}; status 1 is success.
 */
public final class InitializationStatus {
    private final int status;

    public InitializationStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
