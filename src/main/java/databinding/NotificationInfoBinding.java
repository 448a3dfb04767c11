/*
 * Holds the views of an inflated notification layout: a close button, a title and five range rows.
 * Callers reach them through fields instead of repeated lookups. The constructor only stores what
 * it is given, and getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class NotificationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button btnClose;

  public final TextView title;

  /**
   * Each of the five range fields is a nested row binding rather than a single view, so its own
   * child views are reached through that binding.
   */
  public final InfoRowBinding combinationRange;

  public final InfoRowBinding payinRange;

  public final InfoRowBinding payoutRange;

  public final InfoRowBinding oddsRange;

  public final InfoRowBinding selectionWinnerOddsRange;

  public NotificationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose, @NonNull TextView title, @NonNull InfoRowBinding combinationRange, @NonNull InfoRowBinding payinRange, @NonNull InfoRowBinding payoutRange, @NonNull InfoRowBinding oddsRange, @NonNull InfoRowBinding selectionWinnerOddsRange) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.title = title;
    this.combinationRange = combinationRange;
    this.payinRange = payinRange;
    this.payoutRange = payoutRange;
    this.oddsRange = oddsRange;
    this.selectionWinnerOddsRange = selectionWinnerOddsRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
