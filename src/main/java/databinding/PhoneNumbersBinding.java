/*
 * Binds a phone number picker and returns the enclosing ConstraintLayout from getRoot. It holds an
 * autocomplete widget for choosing a number, an input for a new number inside its own
 * ConstraintLayout, and a Group for the new-number views.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.CommonEditText;
import be.evvaria.meridianbet.shared.ui.view.widget.payments.phonunumber.AutocompleteChoosePhoneNumberWidget;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class PhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final AutocompleteChoosePhoneNumberWidget choosePhoneNumber;

  /**
   * newPhoneGroup is a ConstraintLayout Group, so setting its visibility shows or hides all the
   * views it references at once rather than each one separately.
   */
  public final Group newPhoneGroup;

  public final CommonEditText phoneInput;

  public final ConstraintLayout newPhoneInputLayout;

  public PhoneNumbersBinding(@NonNull ConstraintLayout rootView, @NonNull AutocompleteChoosePhoneNumberWidget choosePhoneNumber, @NonNull Group newPhoneGroup, @NonNull CommonEditText phoneInput, @NonNull ConstraintLayout newPhoneInputLayout) {
    this.rootView = rootView;
    this.choosePhoneNumber = choosePhoneNumber;
    this.newPhoneGroup = newPhoneGroup;
    this.phoneInput = phoneInput;
    this.newPhoneInputLayout = newPhoneInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
