/*
 * Holds a labelled switch row, a SwitchCompat and its TextView label, inside a ConstraintLayout
 * that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class SwitchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final SwitchCompat switchView;

  public final TextView textLabel;

  /**
   * Stores the three references as given; the label and the switch are separate views, so changing
   * the label text leaves the switch state as it was.
   */
  public SwitchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchView, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
