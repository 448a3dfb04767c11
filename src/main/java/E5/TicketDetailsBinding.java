package E5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the ticket details dialog, handed over by the code that inflated it: the copy of the ticket drawn for sharing.
 */
public final class TicketDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ticketForShare;

  public TicketDetailsBinding(@NonNull View rootView, @NonNull View ticketForShare) {
    this.rootView = rootView;
    this.ticketForShare = ticketForShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
