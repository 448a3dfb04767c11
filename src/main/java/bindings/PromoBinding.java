/*
 * Inflates the item_promo layout without attaching it and keeps its promo image. The constructor
 * is private, so inflate is the only way to build one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.common.R;

/** Views of a promo that shows only its image (the item_promo layout's image). */
public final class PromoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  private PromoBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    int id = R.id.promo_image;
    // findChildViewById searches the inflated root's children for the image id and yields null if
    // the layout lacks it.
    ImageView image = ViewBindings.findChildViewById(root, id);
    if (image == null) {
      // Fails at once, naming the view's resource, rather than returning a binding with a null
      // image.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return new PromoBinding(root, image);
  }
}
