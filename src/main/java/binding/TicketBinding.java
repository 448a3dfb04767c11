package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDialogWidget;

/**
 * Views of a ticket list screen, handed over by the code that inflated it: the waiting panel shown
 * while a tapped ticket opens.
 */
public final class TicketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TicketDialogWidget ticketDialog;

  public TicketBinding(@NonNull View rootView, @NonNull TicketDialogWidget ticketDialog) {
    this.rootView = rootView;
    this.ticketDialog = ticketDialog;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
