package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class VirtualRacingGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final Group group;

  public final TextView titleView;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public VirtualRacingGroupBinding(@NonNull View rootView, Object view1, Object view2, int kind) {
    this.rootView = rootView;
    if (kind == 1) {
      this.group = (Group) view1;
      this.titleView = (TextView) view2;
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
