/*
 * Holds the close button, title and description views of a notification layout that has no range
 * rows, and getRoot returns the ConstraintLayout they sit in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class NotificationNoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button btnClose;

  public final TextView description;

  public final TextView title;

  /**
   * Only stores the references; nothing here checks that the views belong to rootView, so the
   * caller must pass views from the same inflated layout.
   */
  public NotificationNoInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
