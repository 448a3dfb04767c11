package images;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.chat.ui2.ReportListener;
import imageloader.ImageCallback;

/**
 * Hears a chat image load. An avatar that fails shows the fallback drawable; an attached image of
 * the user's (kind 12) that fails shows the file's name in its place, and one that loads shows the
 * name beside it when showName is set. An image of the bot's (kind 11) that fails is hidden; the row
 * under it still links the file.
 */
public final class ImageLoadCallback implements ImageCallback {
    public final Object holder;
    public final ImageView view;
    public final String name;
    public final String url;
    public final Drawable fallback;
    public final int kind;
    public boolean showName;

    public ImageLoadCallback(String url, ImageView view, Drawable fallback) {
        this(null, view, null, url, fallback, 0);
    }

    public ImageLoadCallback(ReportListener holder, String name, String url, boolean showName, int kind) {
        this(holder, holder.attachmentImage, name, url, null, kind);
        this.showName = showName;
    }

    public ImageLoadCallback(app.chat.ui2.BotMessageViewHolder holder, ImageView view, String url, int kind) {
        this(holder, view, null, url, null, kind);
    }

    private ImageLoadCallback(Object holder, ImageView view, String name, String url, Drawable fallback, int kind) {
        this.holder = holder;
        this.view = view;
        this.name = name;
        this.url = url;
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (kind == 12 && showName) {
            ReportListener replyHolder = (ReportListener) holder;
            replyHolder.attachmentName.setText(name);
            replyHolder.attachmentName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Exception e) {
        if (kind == 12) {
            ReportListener replyHolder = (ReportListener) holder;
            view.setVisibility(View.GONE);
            replyHolder.attachmentName.setText(name);
            replyHolder.attachmentName.setVisibility(View.VISIBLE);
        } else if (kind == 11) {
            view.setVisibility(View.GONE);
        } else if (fallback != null) {
            view.setImageDrawable(fallback);
        }
    }
}
