/*
 * Holds the views of either of two layouts. The first constructor fills the code-entry form's
 * buttons, toolbar, progress bar, texts and code widget, and the second fills only the minimum and
 * maximum amount labels. Each constructor leaves the other set null, and neither sets
 * paymentAmountRow, so a reader must know which constructor built the object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class VerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final View cancelButton;

  public final View loginButton;

  /**
   * Kept as Object and never cast, so the first constructor accepts any toolbar type.
   */
  public final Object toolbar;

  public final View progressBar;

  public final TextView instructionsText;

  public final TextView messageText;

  public final View codeWidget;

  public final View paymentAmountRow;

  public final TextView textViewMinAmount;

  public final TextView textViewMaxAmount;

  public VerificationBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelButton, @NonNull View loginButton, @NonNull Object toolbar, @NonNull View progressBar, @NonNull TextView instructionsText, @NonNull TextView messageText, @NonNull View codeWidget) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loginButton = loginButton;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.instructionsText = instructionsText;
    this.messageText = messageText;
    this.codeWidget = codeWidget;
    // These three stay null here; paymentAmountRow is null under both constructors.
    this.paymentAmountRow = null;
    this.textViewMinAmount = null;
    this.textViewMaxAmount = null;
  }

  /** The minimum and maximum amount labels of a payment form (the withdraw layout's layout_amount). */
  public VerificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewMinAmount, @NonNull TextView textViewMaxAmount) {
    this.rootView = rootView;
    this.cancelButton = null;
    this.loginButton = null;
    this.toolbar = null;
    this.progressBar = null;
    this.instructionsText = null;
    this.messageText = null;
    this.codeWidget = null;
    this.paymentAmountRow = null;
    this.textViewMinAmount = textViewMinAmount;
    this.textViewMaxAmount = textViewMaxAmount;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout members on the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
