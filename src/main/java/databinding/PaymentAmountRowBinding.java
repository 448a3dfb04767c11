/*
 * Gives direct access to the amount input, a SharedCustomEditText2, of an inflated payment amount
 * row, and getRoot returns the row's ConstraintLayout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.SharedCustomEditText2;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class PaymentAmountRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final SharedCustomEditText2 editTextAmount;

  /**
   * Both arguments are stored as given and never replaced, so the binding stays tied to one
   * inflated row.
   */
  public PaymentAmountRowBinding(@NonNull ConstraintLayout rootView, @NonNull SharedCustomEditText2 editTextAmount) {
    this.rootView = rootView;
    this.editTextAmount = editTextAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
