/*
 * Despite its name, it implements ViewBinding: it keeps a root ConstraintLayout, a segmented
 * button group and a text label supplied by the caller, and getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class DonationViewModel implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final SegmentedButtonGroup buttonGroup;

  public final TextView textLabel;

  /**
   * Only assigns the references; no lookup and no check happens here.
   */
  public DonationViewModel(@NonNull ConstraintLayout rootView, @NonNull SegmentedButtonGroup buttonGroup, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
