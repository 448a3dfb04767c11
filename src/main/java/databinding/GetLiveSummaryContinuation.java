/*
 * Despite its name, it is a ViewBinding holding a root ConstraintLayout, an arrow image, a
 * recycler view of values and a label and value pair of text views, all supplied by the caller;
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class GetLiveSummaryContinuation implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView imageViewArrow;

  public final RecyclerView recyclerViewValues;

  public final TextView textViewLabel;

  public final TextView textViewValue;

  /**
   * Assigns each argument to the field of the same name, with no lookup and no checks.
   */
  public GetLiveSummaryContinuation(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewArrow, @NonNull RecyclerView recyclerViewValues, @NonNull TextView textViewLabel, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.recyclerViewValues = recyclerViewValues;
    this.textViewLabel = textViewLabel;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
