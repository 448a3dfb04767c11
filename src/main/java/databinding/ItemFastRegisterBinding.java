/*
 * Holds the views of one list item on a ConstraintLayout root: a logo, an icon, two inner
 * ConstraintLayouts, a name, a status label and a plain view. The caller supplies them, and the
 * constructor only stores them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class ItemFastRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView logo;

  public final ImageView ntBlockingIcon;

  public final ConstraintLayout blinkingWarningIcon;

  /**
   * Typed as a ConstraintLayout rather than a button, so a listener set here covers the whole
   * container.
   */
  public final ConstraintLayout clickArea;

  public final TextView name;

  public final TextView statusLabel;

  public final View viewDisabled;

  /**
   * Takes the seven child views in field order and assigns them unchanged; how they sit inside the
   * layout is not checked.
   */
  public ItemFastRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo, @NonNull ImageView ntBlockingIcon, @NonNull ConstraintLayout blinkingWarningIcon, @NonNull ConstraintLayout clickArea, @NonNull TextView name, @NonNull TextView statusLabel, @NonNull View viewDisabled) {
    this.rootView = rootView;
    this.logo = logo;
    this.ntBlockingIcon = ntBlockingIcon;
    this.blinkingWarningIcon = blinkingWarningIcon;
    this.clickArea = clickArea;
    this.name = name;
    this.statusLabel = statusLabel;
    this.viewDisabled = viewDisabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
