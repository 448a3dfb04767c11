/*
 * Hand-written view binding for the side menu row layout item_navigation. inflate builds the row
 * and passes it to bind, bind casts the root to ConstraintLayout, and the private constructor
 * looks up each child view by id once. Callers then reuse the fields instead of searching the row
 * again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.R;

/**
 * Views of a side menu row (item_navigation): icon, caption, the new and premium labels, the
 * league badge and the my-league icon.
 */
public final class GradientHolder implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final ImageView leagueBadge;

  @NonNull
  public final ImageView myLeagueIcon;

  @NonNull
  public final View clickArea;

  private GradientHolder(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // contentLayout is the root view itself, not a child looked up by id, so both fields refer to
    // the same view.
    this.contentLayout = rootView;
    // Each lookup searches only this row's subtree, so the ids must belong to views inside
    // item_navigation.
    this.layout = rootView.findViewById(R.id.layout);
    this.group = rootView.findViewById(R.id.group);
    this.icon = rootView.findViewById(R.id.icon);
    this.caption = rootView.findViewById(R.id.caption);
    this.newLabel = rootView.findViewById(R.id.new_label);
    this.premiumLabel = rootView.findViewById(R.id.premium_label);
    this.leagueBadge = rootView.findViewById(R.id.league_badge);
    this.myLeagueIcon = rootView.findViewById(R.id.my_league_icon);
    this.clickArea = rootView.findViewById(R.id.click_area);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates a row for [parent] without attaching it; the list attaches it. */
  @NonNull
  public static GradientHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_navigation, parent, false));
  }

  @NonNull
  public static GradientHolder bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the view's root is not a ConstraintLayout, so bind
    // only suits views whose root is one, such as rows inflated from this layout.
    return new GradientHolder((ConstraintLayout) rootView);
  }
}
