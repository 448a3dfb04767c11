package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class GradientHolder implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View cancelButton;

  public final View submitButton;

  public final Object toolbar;

  public final View progressBar;

  public final View instructionsText;

  public final View messageText;

  public final View newPasswordWidget;

  public final View repeatPasswordWidget;

  public final View codeWidget;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public GradientHolder(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, Object view5, Object view6, Object view7, Object view8, Object view9, int kind) {
    this.rootView = rootView;
    if (kind == 2) {
      this.cancelButton = (View) view1;
      this.submitButton = (View) view2;
      this.toolbar = view3;
      this.progressBar = (View) view4;
      this.instructionsText = (View) view5;
      this.messageText = (View) view6;
      this.newPasswordWidget = (View) view7;
      this.repeatPasswordWidget = (View) view8;
      this.codeWidget = (View) view9;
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
