/*
 * Holds the views of the home screen, including three SectionHeaderBinding objects for header
 * layouts nested in it. The constructor assigns each argument once to the field of the same name
 * and checks nothing, so the object is only as complete as its caller makes it. getRoot returns
 * the NestedCoordinatorLayout root typed as that class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.casino.HomeCasinoWidget;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.NestedCoordinatorLayout;
import be.evvaria.meridianbet.shared.ui.view.widget.pager.CustomPromoViewPager;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Typed as SectionHeaderBinding rather than as a view, like casinoHeader and featuredHeader, so
   * the caller builds it before this binding.
   */
  public final SectionHeaderBinding braraTroHeader;

  public final Button braraTroButton;

  public final Button singleBoostButton;

  public final SectionHeaderBinding casinoHeader;

  public final ConstraintLayout braraTroContainer;

  public final ConstraintLayout casinoContainer;

  public final ConstraintLayout featuredContainer;

  public final CustomPromoViewPager promoPager;

  public final SectionHeaderBinding featuredHeader;

  public final HomeCasinoWidget casinoWidget;

  public final RecyclerView braraTroRecycler;

  public final RecyclerView casinoRecycler;

  public final RecyclerView featuredRecycler;

  public final RecyclerView liveRecycler;

  public final RecyclerView highlightsRecycler;

  /**
   * Arguments are matched by position only. The five RecyclerViews, three ConstraintLayouts, three
   * header bindings and two Buttons share types, so swapping two of them compiles and binds the
   * wrong object.
   */
  public HomeFragmentBinding(@NonNull NestedCoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull SectionHeaderBinding braraTroHeader, @NonNull Button braraTroButton, @NonNull Button singleBoostButton, @NonNull SectionHeaderBinding casinoHeader, @NonNull ConstraintLayout braraTroContainer, @NonNull ConstraintLayout casinoContainer, @NonNull ConstraintLayout featuredContainer, @NonNull CustomPromoViewPager promoPager, @NonNull SectionHeaderBinding featuredHeader, @NonNull HomeCasinoWidget casinoWidget, @NonNull RecyclerView braraTroRecycler, @NonNull RecyclerView casinoRecycler, @NonNull RecyclerView featuredRecycler, @NonNull RecyclerView liveRecycler, @NonNull RecyclerView highlightsRecycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.braraTroHeader = braraTroHeader;
    this.braraTroButton = braraTroButton;
    this.singleBoostButton = singleBoostButton;
    this.casinoHeader = casinoHeader;
    this.braraTroContainer = braraTroContainer;
    this.casinoContainer = casinoContainer;
    this.featuredContainer = featuredContainer;
    this.promoPager = promoPager;
    this.featuredHeader = featuredHeader;
    this.casinoWidget = casinoWidget;
    this.braraTroRecycler = braraTroRecycler;
    this.casinoRecycler = casinoRecycler;
    this.featuredRecycler = featuredRecycler;
    this.liveRecycler = liveRecycler;
    this.highlightsRecycler = highlightsRecycler;
  }

  /**
   * The covariant return type lets callers use the root's own class without a cast.
   */
  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }
}
