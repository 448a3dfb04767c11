/*
 * Holds the views of a layout whose root is a ConstraintLayout: six inputs, etDigit1 to etDigit6,
 * and labelCodeSent, all of them EditText. The inflating code passes each view to the constructor,
 * which only stores them, and getRoot hands the root back.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class VerificationBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six digit inputs are kept in the order the constructor receives them.
   */
  public final EditText etDigit1;

  public final EditText etDigit2;

  public final EditText etDigit3;

  public final EditText etDigit4;

  public final EditText etDigit5;

  public final EditText etDigit6;

  /**
   * labelCodeSent is declared as an EditText, not a TextView, so callers get an editable field.
   */
  public final EditText labelCodeSent;

  public VerificationBinding2(@NonNull ConstraintLayout rootView, @NonNull EditText etDigit1, @NonNull EditText etDigit2, @NonNull EditText etDigit3, @NonNull EditText etDigit4, @NonNull EditText etDigit5, @NonNull EditText etDigit6, @NonNull EditText labelCodeSent) {
    this.rootView = rootView;
    this.etDigit1 = etDigit1;
    this.etDigit2 = etDigit2;
    this.etDigit3 = etDigit3;
    this.etDigit4 = etDigit4;
    this.etDigit5 = etDigit5;
    this.etDigit6 = etDigit6;
    this.labelCodeSent = labelCodeSent;
  }

  /**
   * Narrowing the return type to ConstraintLayout spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
