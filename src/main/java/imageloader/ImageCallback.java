package imageloader;

import com.squareup.picasso.Callback;

/** Hears whether a chat image loaded (Picasso's Callback). */
public interface ImageCallback extends Callback {
}
