package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class VerificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View cancelButton;

  public final View confirmButton;

  public final View password;

  public final Object title;

  public final View welcomeLabel;

  public final View usernameTitleLabel;

  public final View loggedUsernameLabel;

  public final View confirmWidget;

  public final View verificationCodeWidget;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public VerificationBinding(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, Object view5, Object view6, Object view7, int kind) {
    this.rootView = rootView;
    if (kind == 1) {
      this.cancelButton = (View) view1;
      this.confirmButton = (View) view2;
      this.password = (View) view3;
      this.title = view4;
      this.welcomeLabel = (View) view5;
      this.usernameTitleLabel = (View) view6;
      this.loggedUsernameLabel = (View) view7;
      this.confirmWidget = null;
      this.verificationCodeWidget = null;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
