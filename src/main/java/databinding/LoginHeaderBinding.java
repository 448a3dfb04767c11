/*
 * Wraps a header layout whose root is a ConstraintLayout holding one AppCompatImageView; both come
 * from the caller, and getRoot returns the root so it can be added to a parent.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class LoginHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final AppCompatImageView mbLoginIcon;

  public LoginHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView mbLoginIcon) {
    this.rootView = rootView;
    this.mbLoginIcon = mbLoginIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
