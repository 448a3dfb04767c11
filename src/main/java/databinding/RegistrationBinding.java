/*
 * Exposes the views of a registration layout: the next and register buttons, a LinearLayout for
 * form fields and a progress bar. getRoot returns its ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button nextButton;

  public final Button registerButton;

  public final LinearLayout fieldsContainer;

  public final ProgressBar progressBar;

  /**
   * Stores each reference unchanged; the binding keeps no reference to the children of
   * fieldsContainer, so they are reached only through that LinearLayout.
   */
  public RegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton, @NonNull Button registerButton, @NonNull LinearLayout fieldsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.registerButton = registerButton;
    this.fieldsContainer = fieldsContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
