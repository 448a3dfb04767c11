package E5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a registration row that picks one entry of a list, handed over by the code that built
 * it: the label, the field showing the chosen entry with its arrow, the list and the error text.
 */
public final class SelectFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView message;

  public SelectFieldBinding(@NonNull View rootView, @NonNull TextView label, @NonNull TextView value,
      @NonNull ImageView arrow, @NonNull RecyclerView list, @NonNull TextView message) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
    this.arrow = arrow;
    this.list = list;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
