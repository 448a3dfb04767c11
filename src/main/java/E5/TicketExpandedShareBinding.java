package E5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the shareable ticket, handed over by the code that built it: the items that expand and the arrow that shows it.
 */
public final class TicketExpandedShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View expandedItems;

  @NonNull
  public final ImageView arrow;

  public TicketExpandedShareBinding(@NonNull View rootView, @NonNull View expandedItems, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.expandedItems = expandedItems;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
