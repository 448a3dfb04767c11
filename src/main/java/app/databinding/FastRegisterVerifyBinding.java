package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class FastRegisterVerifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View imageView;

  public final View progress;

  public final View titleView;

  public final View descriptionView;

  public final View register;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public FastRegisterVerifyBinding(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, Object view5, int kind) {
    this.rootView = rootView;
    if (kind == 2) {
      this.imageView = (View) view1;
      this.progress = (View) view2;
      this.titleView = (View) view3;
      this.descriptionView = (View) view4;
      this.register = (View) view5;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
