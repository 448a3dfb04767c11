/*
 * Holds the views of one sport entry in item_sport. inflate creates the layout and hands it to
 * bind, which casts the root to ConstraintLayout. The private constructor then looks up each child
 * by id once, so callers use the public fields instead of searching again.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.R;

/** Views of one sport in the sports strip (item_sport). */
public final class ItemSportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSport;

  @NonNull
  public final ImageView imageSport;

  @NonNull
  public final TextView textEventCount;

  @NonNull
  public final TextView textSportName;

  @NonNull
  public final View viewBottomSelected;

  private ItemSportBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // layoutSport is the same object as rootView, because the layout's root is the sport's
    // container.
    this.layoutSport = rootView;
    // Each child is found once, by its id under the root, and kept in a final field.
    this.imageSport = rootView.findViewById(R.id.image_sport);
    this.textEventCount = rootView.findViewById(R.id.text_event_count);
    this.textSportName = rootView.findViewById(R.id.text_sport_name);
    this.viewBottomSelected = rootView.findViewById(R.id.view_bottom_selected);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates a sport for [parent] without attaching it; the list attaches it. */
  @NonNull
  public static ItemSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_sport, parent, false));
  }

  @NonNull
  public static ItemSportBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a ConstraintLayout.
    return new ItemSportBinding((ConstraintLayout) rootView);
  }
}
