/*
 * Mutable holder for one parsed in-app message: engagement id, start and expiry timestamps as
 * text, action URI and event type. toString prints all five fields on one line.
 */
package evdenor;

import android.net.Uri;

public final class InAppMessage {
    public String engagementId;
    public String startTs;
    public String expiryTs;
    public Uri actionUri;
    public String eventType;

    @Override
    public final String toString() {
        return android.support.v4.media.session.a_2.s(new StringBuilder("PIOInAppMessage{engagementID='").append(this.engagementId)
                .append("', iamStartTS='").append(this.startTs).append("', iamExpiryTS='").append(this.expiryTs)
                .append("', iamActionUri=").append(this.actionUri).append(", iamEventType='"), this.eventType, "'}");
    }
}
