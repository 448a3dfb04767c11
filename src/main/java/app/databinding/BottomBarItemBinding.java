/*
 * Holds the views of a bottom-bar item. inflate builds the bottom_bar_item layout and passes its
 * root to bind, which looks each view up by id; the kind constructor instead takes two views the
 * caller has already found, so the fields it cannot fill stay null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.R;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class BottomBarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final ImageView icon;

  public final TextView title;

  public final ImageView closeButton;

  public final TextView label;

  public final View layout;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public BottomBarItemBinding(@NonNull View rootView, Object view1, Object view2, int kind) {
    this.rootView = rootView;
    // Kind 11 fills icon and title; kind 9 fills icon and label and uses the root as layout; any
    // other kind throws, so no half-filled binding is made.
    if (kind == 11) {
      this.icon = (ImageView) view1;
      this.title = (TextView) view2;
      this.closeButton = null;
      this.label = null;
      this.layout = null;
    } else if (kind == 9) {
      this.icon = (ImageView) view1;
      this.title = null;
      this.closeButton = null;
      this.label = (TextView) view2;
      this.layout = rootView;
    } else {
      throw new IllegalArgumentException("kind " + kind);
    }
  }

  public BottomBarItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.closeButton = closeButton;
    this.label = null;
    this.layout = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, then added by hand, so
    // bind always gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup break out with id still set to the view that was not
    // found, so the message names that view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new BottomBarItemBinding((View) rootView, icon, title, closeButton);
    }
    // getResourceName turns the numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
