/*
 * Gives typed access to the views of the casino_promotion layout: inflate builds the view tree,
 * and bind finds the toolbar, empty text and recycler view by id and feeds them to the
 * four-argument constructor. A second constructor takes four untyped views plus a kind, fills a
 * different set of fields and leaves the rest null. Both constructors also expose the root as
 * rootLayout. A missing required child makes bind throw a NullPointerException naming that id.
 */
package databinding;

import app.databinding.ToolbarBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.R;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class CasinoPromotionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View rootLayout;

  public final View eventGroupLogo;

  public final View expand;

  public final View title;

  public final View eventHeaderHolder;

  public final ToolbarBinding toolbar;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public CasinoPromotionBinding(@NonNull View rootView, Object view1, Object view2, Object view3, Object view4, int kind) {
    this.rootView = rootView;
    // Only kind 17 is accepted; any other value throws IllegalArgumentException with the kind in
    // its message.
    if (kind == 17) {
      this.rootLayout = rootView;
      this.eventGroupLogo = (View) view1;
      this.expand = (View) view2;
      this.title = (View) view3;
      this.eventHeaderHolder = (View) view4;
      // The other constructor's fields stay null here, so callers must know which constructor
      // built the object before touching them.
      this.toolbar = null;
      this.emptyText = null;
      this.recyclerView = null;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  public CasinoPromotionBinding(@NonNull View rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.eventGroupLogo = null;
    this.expand = null;
    this.title = null;
    this.eventHeaderHolder = null;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CasinoPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; when attaching is asked for, addView does it,
    // and bind then runs on that root.
    View root = inflater.inflate(R.layout.casino_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CasinoPromotionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still
    // holding the resource id that was looked up last.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child gets its own binding, so its inner views are reached through
      // ToolbarBinding rather than from this root.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CasinoPromotionBinding((View) rootView, binding_toolbar, emptyText, recyclerView);
    }
    // The resource name is looked up only on the failure path, so the exception message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
