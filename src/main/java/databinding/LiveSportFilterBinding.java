package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a row of the live sport filters, handed over by the code that inflated it.
 */
public final class LiveSportFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageFilter;

  public LiveSportFilterBinding(@NonNull View rootView, @NonNull ImageView imageFilter) {
    this.rootView = rootView;
    this.imageFilter = imageFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
