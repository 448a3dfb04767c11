/*
 * Holds the views of a phone entry screen built on a ConstraintLayout: a submit button, a
 * checkbox, an input field, a group, a close icon, a progress bar and several text views. The
 * caller finds these views and hands them to the constructor, which only stores them. getRoot
 * returns the root layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class IpificationMtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button registerOrsubmitPhone;

  public final CheckBox checkbox;

  public final EditText inputField;

  /**
   * Points at the same EditText as inputField; no separate phone input view exists, so changes
   * made through either field reach one widget.
   */
  public final EditText phoneInput;

  /**
   * A ConstraintLayout Group, which shows or hides all the views it references at once.
   */
  public final Group group;

  public final ImageView btnClose;

  public final ProgressBar progress;

  public final TextView textPrvacyPolicy;

  public final TextView text;

  public final TextView enterYourPhone;

  public final TextView title;

  /**
   * The constructor has no phoneInput parameter; that field is filled from inputField below.
   */
  public IpificationMtsBinding(@NonNull ConstraintLayout rootView, @NonNull Button registerOrsubmitPhone, @NonNull CheckBox checkbox, @NonNull EditText inputField, @NonNull Group group, @NonNull ImageView btnClose, @NonNull ProgressBar progress, @NonNull TextView textPrvacyPolicy, @NonNull TextView text, @NonNull TextView enterYourPhone, @NonNull TextView title) {
    this.rootView = rootView;
    this.registerOrsubmitPhone = registerOrsubmitPhone;
    this.checkbox = checkbox;
    this.inputField = inputField;
    this.phoneInput = inputField;
    this.group = group;
    this.btnClose = btnClose;
    this.progress = progress;
    this.textPrvacyPolicy = textPrvacyPolicy;
    this.text = text;
    this.enterYourPhone = enterYourPhone;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
