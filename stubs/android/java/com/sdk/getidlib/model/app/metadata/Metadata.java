// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.app.metadata;

/** What the app attaches to a verification: the player's account id. */
public class Metadata {
    private final String externalId;

    public Metadata(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }
}
