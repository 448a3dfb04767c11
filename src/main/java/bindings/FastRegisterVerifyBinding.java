/*
 * Holds views of a promo layout that were already found by whoever inflated it. Nothing here
 * inflates or looks up views, so the constructor's caller must supply each one. getRoot returns
 * the container passed first.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the item_promo layout (a promo with its title and subtitles), handed over by the code
 * that inflated it.
 */
public final class FastRegisterVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitleDown;

  @NonNull
  public final TextView subtitleUp;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once.
   */
  @NonNull
  public final Group titleGroup;

  public FastRegisterVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView subtitleDown, @NonNull TextView subtitleUp, @NonNull TextView title,
      @NonNull Group titleGroup) {
    this.rootView = rootView;
    this.image = image;
    this.subtitleDown = subtitleDown;
    this.subtitleUp = subtitleUp;
    this.title = title;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
