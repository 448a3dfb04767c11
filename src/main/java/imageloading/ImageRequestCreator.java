package imageloading;

import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import imageloader.ImageCallback;

/**
 * An image request being set up: its scaling options ([data]) and whether it waits for the view's
 * size (deferred, i.e. the image is fitted to the view) before loading.
 */
public abstract class ImageRequestCreator {
    public final ImageRequestBuilder data = new ImageRequestBuilder();
    public boolean deferred;

    public abstract ImageRequestCreator tag(Object tag);

    public abstract ImageRequestCreator transform(Transformation transformation);

    public abstract ImageRequestCreator placeholder(int resId);

    public abstract ImageRequestCreator error(int resId);

    public abstract void into(ImageView view, ImageCallback callback);
}
