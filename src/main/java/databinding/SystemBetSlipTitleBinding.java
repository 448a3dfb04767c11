package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class SystemBetSlipTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View layout;

  public final TextView title;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public SystemBetSlipTitleBinding(@NonNull View rootView, Object view1, Object view2, int kind) {
    this.rootView = rootView;
    if (kind == 1) {
      this.layout = (View) view1;
      this.title = (TextView) view2;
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
