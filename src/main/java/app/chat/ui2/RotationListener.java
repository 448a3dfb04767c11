package app.chat.ui2;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Ends a form row's expand (kind 0) or collapse (kind 1) turn of the arrow: the icon keeps the
 * angle it was turned to (180 expanded, 0 collapsed).
 */
public final class RotationListener implements Animation.AnimationListener {
    public final ImageView view;
    public final int kind;

    public RotationListener(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setRotation(kind == 0 ? 180.0F : 0.0F);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
