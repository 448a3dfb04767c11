/*
 * Holds the views of a phone registration screen on a ConstraintLayout root: a submit button, an
 * input field, two groups, a progress bar, a switch and six text views. All arrive ready-made; the
 * constructor stores them one to one and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class IpificationTelecomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button registerOrsubmitPhone;

  public final EditText inputField;

  /**
   * One of two ConstraintLayout Groups; each toggles the visibility of the views it references as
   * one unit, so contentGroup and group can be shown or hidden separately.
   */
  public final Group contentGroup;

  public final Group group;

  public final ProgressBar progress;

  /**
   * Named checkbox but typed SwitchCompat, so callers work with a switch's checked state, not a
   * CheckBox.
   */
  public final SwitchCompat checkbox;

  public final TextView poweredBy;

  public final TextView fastRegistrationText;

  public final TextView desc;

  public final TextView enterYourPhone;

  public final TextView flasRegistration;

  public final TextView title;

  /**
   * Each argument goes into the field of the same name; no view is searched for here.
   */
  public IpificationTelecomBinding(@NonNull ConstraintLayout rootView, @NonNull Button registerOrsubmitPhone, @NonNull EditText inputField, @NonNull Group contentGroup, @NonNull Group group, @NonNull ProgressBar progress, @NonNull SwitchCompat checkbox, @NonNull TextView poweredBy, @NonNull TextView fastRegistrationText, @NonNull TextView desc, @NonNull TextView enterYourPhone, @NonNull TextView flasRegistration, @NonNull TextView title) {
    this.rootView = rootView;
    this.registerOrsubmitPhone = registerOrsubmitPhone;
    this.inputField = inputField;
    this.contentGroup = contentGroup;
    this.group = group;
    this.progress = progress;
    this.checkbox = checkbox;
    this.poweredBy = poweredBy;
    this.fastRegistrationText = fastRegistrationText;
    this.desc = desc;
    this.enterYourPhone = enterYourPhone;
    this.flasRegistration = flasRegistration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
