/*
 * Wraps the views of the transaction_report layout: inflate inflates it, and bind looks up the
 * toolbar, filters, date pickers, search button and recycler view by id, wrapping the three
 * container views in their own bindings. The six-argument constructor that bind calls fills those
 * fields. The kind constructor fills noBtn, yesBtn, title, progress and fastScanningLabel instead.
 * Each constructor sets the other group to null, so which fields are usable depends on how the
 * object was built.
 */
package databinding;

import app.databinding.ToolbarBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.R;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class FastRegisterVerifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View noBtn;

  public final View yesBtn;

  /**
   * Typed as Object, so callers have to cast it to the type they expect.
   */
  public final Object title;

  public final View progress;

  public final View fastScanningLabel;

  public final ToolbarBinding toolbar;

  public final ReportFiltersBinding filters;

  public final ReportDatePickersBinding datePickers;

  public final Button searchButton;

  public final RecyclerView recyclerView;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public FastRegisterVerifyBinding(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, Object view5, int kind) {
    this.rootView = rootView;
    // Only kind 3 is accepted; any other value throws IllegalArgumentException with the kind in
    // its message.
    if (kind == 3) {
      this.noBtn = (View) view1;
      this.yesBtn = (View) view2;
      this.title = view3;
      this.progress = (View) view4;
      this.fastScanningLabel = (View) view5;
      this.toolbar = null;
      this.filters = null;
      this.datePickers = null;
      this.searchButton = null;
      this.recyclerView = null;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  /**
   * Called by bind once every required child is found; noBtn through fastScanningLabel stay null.
   */
  public FastRegisterVerifyBinding(@NonNull View rootView, @NonNull ToolbarBinding toolbar, @NonNull ReportFiltersBinding filters, @NonNull ReportDatePickersBinding datePickers, @NonNull Button searchButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noBtn = null;
    this.yesBtn = null;
    this.title = null;
    this.progress = null;
    this.fastScanningLabel = null;
    this.toolbar = toolbar;
    this.filters = filters;
    this.datePickers = datePickers;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflater from attaching the view; when attachToParent is true, addView
    // attaches it before bind runs.
    View root = inflater.inflate(R.layout.transaction_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastRegisterVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, and id keeps that view's id
    // for the message below.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.filters;
      View filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }
      // Each sub-binding is made right after its lookup, so ReportFiltersBinding.bind and
      // ReportDatePickersBinding.bind receive the found child view, not the root.
      ReportFiltersBinding binding_filters = ReportFiltersBinding.bind(filters);

      id = R.id.date_pickers;
      View datePickers = ViewBindings.findChildViewById(rootView, id);
      if (datePickers == null) {
        break missingId;
      }
      ReportDatePickersBinding binding_datePickers = ReportDatePickersBinding.bind(datePickers);

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FastRegisterVerifyBinding((View) rootView, binding_toolbar, binding_filters, binding_datePickers, searchButton, recyclerView);
    }
    // Example: if filters is absent, id still holds R.id.filters, so the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
