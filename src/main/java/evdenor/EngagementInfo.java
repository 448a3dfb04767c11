/*
 * Carries one engagement's label, engagement and request ids, deep link and web link as plain
 * strings, passable as a Parcelable or by serialization; toString joins all five with pipes.
 */
package evdenor;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import parcels.ConfigCreator;

public final class EngagementInfo implements Parcelable, Serializable {
    public static final Creator<EngagementInfo> CREATOR = new ConfigCreator(19);
    public String label, engagementId, requestId, deepLink, webLink;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format, so whatever reads the parcel must take the five
     * strings in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(engagementId);
        dest.writeString(requestId);
        dest.writeString(deepLink);
        dest.writeString(webLink);
    }

    @Override
    public String toString() {
        return "PIOE " + label + " | " + engagementId + " | " + requestId + " | " + deepLink + " | " + webLink;
    }
}
