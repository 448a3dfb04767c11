/*
 * Holds the views of a layout with a ConstraintLayout root: a button, a checkbox, a progress bar
 * and four text views. The inflating code passes each view to the constructor, which stores it
 * unchanged, and getRoot returns the root as a ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class YettelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button registerOrsubmitPhone;

  public final CheckBox checkbox;

  public final ProgressBar progress;

  /**
   * btnPrivacyPolicy is typed as a TextView, not a Button, so only TextView methods are available
   * on it.
   */
  public final TextView btnPrivacyPolicy;

  public final TextView text;

  public final TextView proceedAsSpectator;

  public final TextView title;

  /**
   * Arguments bind by position, and four of them share the TextView type. Swapping two of them
   * still compiles but wires the wrong view to the wrong field.
   */
  public YettelBinding(@NonNull ConstraintLayout rootView, @NonNull Button registerOrsubmitPhone, @NonNull CheckBox checkbox, @NonNull ProgressBar progress, @NonNull TextView btnPrivacyPolicy, @NonNull TextView text, @NonNull TextView proceedAsSpectator, @NonNull TextView title) {
    this.rootView = rootView;
    this.registerOrsubmitPhone = registerOrsubmitPhone;
    this.checkbox = checkbox;
    this.progress = progress;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.text = text;
    this.proceedAsSpectator = proceedAsSpectator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
