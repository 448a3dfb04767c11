// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.entity.events;

/** A completed verification application. */
public class GetIDApplication {
    private final String applicationId;

    public GetIDApplication(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
