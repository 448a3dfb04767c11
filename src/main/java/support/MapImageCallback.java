package support;

import android.view.View;
import android.widget.ImageView;

import app.chat.ui2.MessageAdapter;
import imageloader.ImageCallback;
import model.LocationData;

/** Hears a location's map image: a map that can't load is hidden, leaving the location's text. */
public final class MapImageCallback implements ImageCallback {
    public MessageAdapter adapter;
    public ImageView imageView;
    public LocationData location;
    public String url;

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        imageView.setVisibility(View.GONE);
    }
}
