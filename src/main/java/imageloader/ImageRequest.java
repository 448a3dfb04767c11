package imageloader;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/** One image request: Picasso's RequestCreator; noFade is applied when the request goes out. */
public final class ImageRequest {
    public final RequestCreator request;
    public boolean noFade;

    public ImageRequest(RequestCreator request) {
        this.request = request;
    }

    public ImageRequest tag(Object tag) {
        request.tag(tag);
        return this;
    }

    public ImageRequest transform(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        request.placeholder(resId);
        return this;
    }

    public ImageRequest error(int resId) {
        request.error(resId);
        return this;
    }

    public void into(ImageView view, ImageCallback callback) {
        if (noFade) {
            request.noFade();
        }
        request.into(view, callback);
    }
}
