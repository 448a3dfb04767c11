package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class GenericViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final View firstView;

  public final View secondView;

  public final View thirdView;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public GenericViewBinding(@NonNull View rootView, Object view1, Object view2, Object view3, int kind) {
    this.rootView = rootView;
    if (kind == 11) {
      this.firstView = (View) view1;
      this.secondView = (View) view2;
      this.thirdView = (View) view3;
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
