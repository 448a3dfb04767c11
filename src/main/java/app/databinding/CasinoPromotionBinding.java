/*
 * Holds the views of one of three layouts for code that already inflated it. The constructor
 * spreads four untyped arguments over eight fields by kind and leaves the fields that kind lacks
 * null, so a reader must know the kind before using a field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class CasinoPromotionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View button;

  /**
   * Kept as Object and never cast, so any toolbar type fits; each cast below throws
   * ClassCastException on an argument that is not a View.
   */
  public final Object toolbar;

  public final View headline;

  public final View body;

  public final View sportsRecycler;

  public final View eventsRecycler;

  public final View tabFilter;

  public final View timeFilter;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public CasinoPromotionBinding(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, int kind) {
    this.rootView = rootView;
    if (kind == 6) {
      this.button = (View) view1;
      this.toolbar = view2;
      this.headline = (View) view3;
      this.body = (View) view4;
      this.sportsRecycler = null;
      this.eventsRecycler = null;
      this.tabFilter = null;
      this.timeFilter = null;
    } else if (kind == 8) {
      this.button = null;
      this.toolbar = null;
      this.headline = (View) view4;
      this.body = null;
      this.sportsRecycler = null;
      this.eventsRecycler = (View) view1;
      this.tabFilter = (View) view2;
      this.timeFilter = (View) view3;
    } else if (kind == 9) {
      this.button = null;
      this.toolbar = null;
      this.headline = null;
      this.body = null;
      this.sportsRecycler = (View) view1;
      this.eventsRecycler = (View) view2;
      this.tabFilter = (View) view3;
      this.timeFilter = (View) view4;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
