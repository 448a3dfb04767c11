/*
 * Holds the views of one layout as public fields, filled once by the constructor from views the
 * caller has already found, and hands back the layout's root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class AccountTransferItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through its
   * fields.
   */
  public final ToolbarBinding toolbar;

  public final Group group;

  public final ImageView languageFlag;

  public final ImageView arrowIcon;

  /**
   * Only the view is kept; nothing here sets its adapter.
   */
  public final RecyclerView recyclerViewLanguages;

  public final SwitchCompat switchView;

  public final TextView languageLabel;

  public final TextView languageValue;

  public final TextView fingerprintLabel;

  public final TextView versionLabel;

  public final TextView versionValue;

  public final View languageRow;

  /**
   * Stores each argument unchanged into the matching final field, so the binding cannot be pointed
   * at other views afterwards.
   */
  public AccountTransferItemBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull Group group, @NonNull ImageView languageFlag, @NonNull ImageView arrowIcon, @NonNull RecyclerView recyclerViewLanguages, @NonNull SwitchCompat switchView, @NonNull TextView languageLabel, @NonNull TextView languageValue, @NonNull TextView fingerprintLabel, @NonNull TextView versionLabel, @NonNull TextView versionValue, @NonNull View languageRow) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.group = group;
    this.languageFlag = languageFlag;
    this.arrowIcon = arrowIcon;
    this.recyclerViewLanguages = recyclerViewLanguages;
    this.switchView = switchView;
    this.languageLabel = languageLabel;
    this.languageValue = languageValue;
    this.fingerprintLabel = fingerprintLabel;
    this.versionLabel = versionLabel;
    this.versionValue = versionValue;
    this.languageRow = languageRow;
  }

  /**
   * Part of ViewBinding, so code that takes any binding can reach this layout's root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
