/*
 * Wraps a Picasso RequestCreator so chat views can build image requests through the shared
 * ImageRequestCreator type. The chainable setters pass straight to Picasso and return this. The
 * noFade flag, the inherited deferred flag and the scaling options in data are only held until
 * into applies them and starts the load.
 */
package imageloader;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * One image request: Picasso's RequestCreator; noFade, fitting (deferred) and the scaling options are
 * applied when the request goes out.
 */
public final class ImageRequest extends imageloading.ImageRequestCreator {
    public final RequestCreator request;
    /**
     * Read only in into, so callers must set it before into.
     */
    public boolean noFade;

    public ImageRequest(RequestCreator request) {
        this.request = request;
    }

    @Override
    public ImageRequest tag(Object tag) {
        request.tag(tag);
        return this;
    }

    @Override
    public ImageRequest transform(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    @Override
    public ImageRequest placeholder(int resId) {
        request.placeholder(resId);
        return this;
    }

    @Override
    public ImageRequest error(int resId) {
        request.error(resId);
        return this;
    }

    @Override
    public void into(ImageView view, ImageCallback callback) {
        if (noFade) {
            request.noFade();
        }
        // Picasso's fit waits for the view's measured size before loading.
        if (deferred) {
            request.fit();
        }
        // centerCrop is checked first, so when both flags are set only the crop applies.
        if (data.centerCrop) {
            request.centerCrop(data.centerCropGravity);
        } else if (data.centerInside) {
            request.centerInside();
        }
        // Goes last, because Picasso's into starts the request and options set after it would be
        // too late.
        request.into(view, callback);
    }
}
