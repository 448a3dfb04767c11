/*
 * Binds a transaction limit row: a title, an amount input with its currency and an error message,
 * and a button. It also holds texts for the next value and next time with their labels, and a
 * Group named for the next values. getRoot returns the ConstraintLayout root, and the constructor
 * stores the eleven views unchanged.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.SharedCustomEditText2;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class TransactionLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * button is typed as a plain View, so Button members need a cast, though click listeners work on
   * any View.
   */
  public final View button;

  public final SharedCustomEditText2 editText;

  /**
   * nextGroup is a ConstraintLayout Group; setting its visibility applies to every view it
   * references.
   */
  public final Group nextGroup;

  public final TextView textViewErrorMessage;

  public final TextView currency;

  public final TextView nextValueLabel;

  public final TextView nextValue;

  public final TextView nextTimeLabel;

  public final TextView nextTime;

  public final TextView title;

  public TransactionLimitBinding(@NonNull ConstraintLayout rootView, @NonNull View button, @NonNull SharedCustomEditText2 editText, @NonNull Group nextGroup, @NonNull TextView textViewErrorMessage, @NonNull TextView currency, @NonNull TextView nextValueLabel, @NonNull TextView nextValue, @NonNull TextView nextTimeLabel, @NonNull TextView nextTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.nextGroup = nextGroup;
    this.textViewErrorMessage = textViewErrorMessage;
    this.currency = currency;
    this.nextValueLabel = nextValueLabel;
    this.nextValue = nextValue;
    this.nextTimeLabel = nextTimeLabel;
    this.nextTime = nextTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
