package util;

import android.content.Context;

import com.squareup.picasso.Picasso;

import imageloader.ImageLoader;

/** The one image loader of the chat, made on first use from the application context. */
public final class ImageLoaderFactory {
    public static final Object lock = new Object();
    private static ImageLoader loader;

    public static ImageLoader get(Context context) {
        synchronized (lock) {
            if (loader == null) {
                loader = new ImageLoader(new Picasso.Builder(context.getApplicationContext()).build());
            }
            return loader;
        }
    }
}
