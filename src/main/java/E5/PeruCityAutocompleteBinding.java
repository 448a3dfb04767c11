package E5;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the Peruvian city picker, handed over by the code that built it: the field showing the
 * chosen city and the list of cities below it.
 */
public final class PeruCityAutocompleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView input;

  @NonNull
  public final RecyclerView list;

  public PeruCityAutocompleteBinding(@NonNull View rootView, @NonNull TextView input,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.input = input;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
