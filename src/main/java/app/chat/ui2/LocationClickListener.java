package app.chat.ui2;

import android.view.View;

/**
 * A tap on a shared location (kind 0 its coordinates, 1 its icon, 2 its text) opens the place on
 * the map.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final ReportListener holder;
    public final double latitude;
    public final double longitude;
    public final int kind;

    public LocationClickListener(ReportListener holder, double latitude, double longitude, int kind) {
        this.holder = holder;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MessageAdapter.openUrl(holder.adapter, "https://maps.google.com/maps?q=" + latitude + "," + longitude);
    }
}
