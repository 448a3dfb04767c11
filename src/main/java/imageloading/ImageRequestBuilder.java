package imageloading;

/**
 * How a requested image is scaled into its view: centre-inside or centre-crop (kept at the
 * crop gravity); the two exclude each other. The request applies them when it goes out.
 */
public final class ImageRequestBuilder {
    public boolean centerInside;
    public boolean centerCrop;
    /** Gravity.CENTER unless the caller picks another side to keep. */
    public int centerCropGravity = 17;
}
