/*
 * Holds the views of the event detail screen as typed fields, so callers reach them without
 * lookups. Every field is set once by the constructor and never changes. The @NonNull marks are
 * not checked at run time, so the constructor stores whatever it is handed. getRoot returns the
 * constructor's root typed as ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.betbuilder.BetBuilderDialog;
import be.evvaria.meridianbet.shared.ui.view.widget.event.EarlyPayoutInfoWidget;
import be.evvaria.meridianbet.shared.ui.view.widget.semaphore.NewSemaphoreWidget;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final BetBuilderDialog betBuilder;

  public final CollapsingToolbarLayout toolbar;

  public final EarlyPayoutInfoWidget payout;

  /**
   * A ConstraintLayout Group sets the visibility and elevation of the views it references, so
   * changing it shows or hides them together.
   */
  public final Group group;

  public final ConstraintLayout container;

  public final ConstraintLayout loader;

  public final ConstraintLayout rootLayout;

  public final RecyclerView recycler;

  public final RecyclerView games;

  public final RecyclerView markets;

  public final RecyclerView list;

  public final RecyclerView sections;

  public final NewSemaphoreWidget semaphore;

  public final TextView textTop;

  public final TextView textBottom;

  public final View divider;

  public final WebView webviewSide;

  public final WebView webviewTop;

  /**
   * Arguments are matched by position only. The five RecyclerViews, the three ConstraintLayouts,
   * the two TextViews and the two WebViews share types, so swapping two of them compiles and
   * silently binds the wrong view.
   */
  public FragmentEventDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BetBuilderDialog betBuilder, @NonNull CollapsingToolbarLayout toolbar, @NonNull EarlyPayoutInfoWidget payout, @NonNull Group group, @NonNull ConstraintLayout container, @NonNull ConstraintLayout loader, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycler, @NonNull RecyclerView games, @NonNull RecyclerView markets, @NonNull RecyclerView list, @NonNull RecyclerView sections, @NonNull NewSemaphoreWidget semaphore, @NonNull TextView textTop, @NonNull TextView textBottom, @NonNull View divider, @NonNull WebView webviewSide, @NonNull WebView webviewTop) {
    this.rootView = rootView;
    this.betBuilder = betBuilder;
    this.toolbar = toolbar;
    this.payout = payout;
    this.group = group;
    this.container = container;
    this.loader = loader;
    this.rootLayout = rootLayout;
    this.recycler = recycler;
    this.games = games;
    this.markets = markets;
    this.list = list;
    this.sections = sections;
    this.semaphore = semaphore;
    this.textTop = textTop;
    this.textBottom = textBottom;
    this.divider = divider;
    this.webviewSide = webviewSide;
    this.webviewTop = webviewTop;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout members on the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
