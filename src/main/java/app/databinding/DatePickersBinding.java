/*
 * Binds the date picker layout in two ways. inflate and bind look both date views up by id and use
 * the three-view constructor, while the kind constructor takes views from code that already holds
 * them and fills only toolbar and widget. Either way the other pair stays null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.R;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class DatePickersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final Object toolbar;

  public final View widget;

  public final View dateFrom;

  public final View dateTo;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public DatePickersBinding(@NonNull View rootView, Object view1, Object view2, int kind) {
    this.rootView = rootView;
    // Only kind 4 is accepted; view2 must be a View or the cast throws.
    if (kind == 4) {
      this.toolbar = view1;
      this.widget = (View) view2;
      this.dateFrom = null;
      this.dateTo = null;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  public DatePickersBinding(@NonNull View rootView, @NonNull View dateFrom, @NonNull View dateTo) {
    this.rootView = rootView;
    this.toolbar = null;
    this.widget = null;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout parameters
    // without attaching it; it is added below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.date_pickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickersBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break the message names the view that was absent:
    // with date_from found and date_to missing, id is R.id.date_to and its full resource name is
    // reported.
    int id;
    missingId: {
      id = R.id.date_from;
      View dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.date_to;
      View dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      return new DatePickersBinding((View) rootView, dateFrom, dateTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
