package app.ui.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the side menu's empty-league row (item_navigation_empty), handed over by the code that
 * inflated it; kind tells which layout the views come from.
 */
public final class LimitAvailabilityDao implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView label;

  public final int kind;

  public LimitAvailabilityDao(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull TextView label, int kind) {
    this.rootView = rootView;
    this.group = group;
    this.label = label;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
