/*
 * Binds a toolbar balance control: a deposit button, texts for deposit and balance, and two plain
 * views for green and red circles. getRoot returns the ConstraintLayout that holds them.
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
public final class ToolbarBalanceButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button buttonDeposit;

  public final TextView textViewDeposit;

  public final TextView textViewBalance;

  /**
   * Both circles are plain View fields, so only View members such as visibility or background are
   * reachable on them without a cast.
   */
  public final View viewGreenCircle;

  public final View viewRedCircle;

  public ToolbarBalanceButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDeposit, @NonNull TextView textViewDeposit, @NonNull TextView textViewBalance, @NonNull View viewGreenCircle, @NonNull View viewRedCircle) {
    this.rootView = rootView;
    this.buttonDeposit = buttonDeposit;
    this.textViewDeposit = textViewDeposit;
    this.textViewBalance = textViewBalance;
    this.viewGreenCircle = viewGreenCircle;
    this.viewRedCircle = viewRedCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
