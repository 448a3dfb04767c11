/*
 * Holds the views of a payment summary layout and returns the ConstraintLayout around them from
 * getRoot. These are a container for rows, a pay button and six text views for card info,
 * description, date, reference, label and total.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class PaysafeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rowsLayout is a LinearLayout, so views added to it are stacked along its orientation in the
   * order they are added.
   */
  public final LinearLayout rowsLayout;

  public final Button payButton;

  public final TextView cardInfoText;

  public final TextView descriptionText;

  public final TextView dateText;

  public final TextView referenceText;

  public final TextView paysafeLabelText;

  public final TextView totalText;

  /**
   * Stores the nine references unchanged and performs no lookups or checks.
   */
  public PaysafeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rowsLayout, @NonNull Button payButton, @NonNull TextView cardInfoText, @NonNull TextView descriptionText, @NonNull TextView dateText, @NonNull TextView referenceText, @NonNull TextView paysafeLabelText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.rowsLayout = rowsLayout;
    this.payButton = payButton;
    this.cardInfoText = cardInfoText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.referenceText = referenceText;
    this.paysafeLabelText = paysafeLabelText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
