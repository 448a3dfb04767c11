package imageloader;

import com.squareup.picasso.Picasso;

/** The chat's image loader: Picasso's requests under the names the chat views use. */
public final class ImageLoader {
    public final Picasso picasso;

    public ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(picasso.load(url));
    }
}
