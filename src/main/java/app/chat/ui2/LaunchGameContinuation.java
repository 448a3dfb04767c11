/*
 * Masks a chat image to the shape of a drawable. The mask is drawn into a new ARGB_8888 bitmap of
 * the source's size, then the source is drawn over it with SRC_IN, and the masked copy is
 * returned.
 */
package app.chat.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Transformation;

/**
 * Cuts a chat image to the shape of a bubble drawable (mirrored for right-to-left layouts by the
 * caller's choice of drawable).
 */
public final class LaunchGameContinuation implements Transformation {
    public final Context context;
    public final int maskResId;

    public LaunchGameContinuation(Context context, int maskResId) {
        this.context = context;
        this.maskResId = maskResId;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable mask = context.getDrawable(maskResId);
        mask.setBounds(0, 0, source.getWidth(), source.getHeight());
        mask.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps source pixels only where the mask already has alpha, so areas outside the
        // bubble stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0f, 0f, paint);
        // Picasso expects the source to be recycled when a transformation returns a new bitmap.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key carries the mask id, so images cut by different bubbles are cached apart.
        return "bubble-" + maskResId;
    }
}
