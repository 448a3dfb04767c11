package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class LuckySixBallsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View saveButton;

  public final View progressBar;

  public final View clearAllButton;

  public final Object toolbar;

  public final Object progressHolder;

  public final View exclusionWidget;

  public final View sessionDescription;

  public final View sessionDuration;

  public final DefaultEditTextWidget amountInput;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public LuckySixBallsBinding(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, Object view5, Object view6, Object view7, Object view8, int kind) {
    this.rootView = rootView;
    if (kind == 2) {
      this.saveButton = (View) view1;
      this.progressBar = (View) view2;
      this.clearAllButton = (View) view3;
      this.toolbar = view4;
      this.progressHolder = view5;
      this.exclusionWidget = (View) view6;
      this.sessionDescription = (View) view7;
      this.sessionDuration = (View) view8;
      this.amountInput = null;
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
