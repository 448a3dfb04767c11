package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class LabelItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View rootLayout;

  public final TextView labelText;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public LabelItemBinding(@NonNull View rootView, Object view1, int kind) {
    this.rootView = rootView;
    if (kind == 5) {
      this.rootLayout = rootView;
      this.labelText = (TextView) view1;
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
