/*
 * Despite its name, it does no data access: it is a ViewBinding that keeps a root ConstraintLayout
 * and one header TextView passed in by the caller, and getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class MyAccountDao implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final TextView headerText;

  public MyAccountDao(@NonNull ConstraintLayout rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
