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

  /** The pay-in dialog's amount field (kind 3); the same widget as amountInput there. */
  public final DefaultEditTextWidget amountField;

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
      this.amountField = null;
    } else if (kind == 3) {
      // The default pay-in dialog: amount field, save button, reset button, progress bar.
      this.amountInput = (DefaultEditTextWidget) view1;
      this.amountField = (DefaultEditTextWidget) view1;
      this.saveButton = (View) view2;
      this.clearAllButton = (View) view3;
      this.progressBar = (View) view4;
      this.toolbar = null;
      this.exclusionWidget = null;
      this.progressHolder = null;
      this.sessionDescription = null;
      this.sessionDuration = null;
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
