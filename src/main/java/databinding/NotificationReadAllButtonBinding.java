/*
 * Wraps a layout whose single bound child is a read-all button, exposing that button and returning
 * its ConstraintLayout parent from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class NotificationReadAllButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button buttonReadAll;

  /**
   * Stores both references as given; they are final, so a new binding is needed if the layout is
   * inflated again.
   */
  public NotificationReadAllButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonReadAll) {
    this.rootView = rootView;
    this.buttonReadAll = buttonReadAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
