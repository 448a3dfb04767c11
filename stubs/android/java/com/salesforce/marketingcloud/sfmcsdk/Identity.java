// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk;

/** Who the device's user is to the SDK. */
public final class Identity {
    private String profileId;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
