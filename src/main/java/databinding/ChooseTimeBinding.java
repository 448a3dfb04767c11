package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a row of the time periods to pick from, handed over by the code that inflated it.
 */
public final class ChooseTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View selectedIndicator;

  public ChooseTimeBinding(@NonNull View rootView, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
