/*
 * Inflates and binds a progress layout itself. inflate creates the progress_holder layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the card, arrow and
 * session-duration-label children and throws a NullPointerException naming the first one that is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.R;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class ProgressHolder implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final View card;

  public final View arrow;

  public final View sessionDurationLabel;

  public ProgressHolder(@NonNull ConstraintLayout rootView, @NonNull View card, @NonNull View arrow, @NonNull View sessionDurationLabel) {
    this.rootView = rootView;
    this.card = card;
    this.arrow = arrow;
    this.sessionDurationLabel = sessionDurationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // the view is then attached explicitly, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.progress_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHolder bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // was not found; for example, a missing arrow ends with id equal to R.id.arrow and a message
    // ending in :id/arrow.
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.session_duration_label;
      View sessionDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationLabel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a ConstraintLayout.
      return new ProgressHolder((ConstraintLayout) rootView, card, arrow, sessionDurationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
