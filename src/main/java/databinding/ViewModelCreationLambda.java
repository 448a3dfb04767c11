/*
 * Holds the views of a layout with a ConstraintLayout root: a SharedCustomEditText2 input and a
 * TextView label. The constructor only stores the three non-null views it is given, and getRoot
 * returns the root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.SharedCustomEditText2;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class ViewModelCreationLambda implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final SharedCustomEditText2 editText;

  public final TextView textViewLabel;

  public ViewModelCreationLambda(@NonNull ConstraintLayout rootView, @NonNull SharedCustomEditText2 editText, @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.editText = editText;
    this.textViewLabel = textViewLabel;
  }

  /**
   * The ConstraintLayout return type narrows the ViewBinding one, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
