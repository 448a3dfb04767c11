/*
 * Keeps the root ConstraintLayout of a layout with its two buttons and one text view, all passed
 * in ready-made by the caller; nothing here inflates or looks up views.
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
public final class BonusAcceptenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button btnDecline;

  public final Button btnAccept;

  public final TextView textMessage;

  public BonusAcceptenceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDecline, @NonNull Button btnAccept, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.btnDecline = btnDecline;
    this.btnAccept = btnAccept;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
