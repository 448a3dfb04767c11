package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class BottomBarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final View rootLayout;

  public final ImageView leagueIcon;

  public final TextView leagueTitle;

  /** kind tells which layout the views come from; the views are in that layout's order. */
  public BottomBarItemBinding(@NonNull View rootView, Object view1, Object view2, int kind) {
    this.rootView = rootView;
    if (kind == 13) {
      this.rootLayout = rootView;
      this.leagueIcon = (ImageView) view1;
      this.leagueTitle = (TextView) view2;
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
