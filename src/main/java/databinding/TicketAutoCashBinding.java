/*
 * Binds an automatic cash-out panel: a title button, cash-out and submit buttons, an amount input
 * with limit, minimum and label texts, an expand icon, two progress bars, and content and main
 * layouts. The constructor only stores the fourteen views it receives. getRoot returns rootView,
 * which is a different field from mainView and content.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class TicketAutoCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * title is typed as a Button, so it can take click listeners directly, like the cash-out and
   * submit buttons.
   */
  public final Button title;

  public final Button cashOut;

  public final Button submit;

  public final ConstraintLayout content;

  public final EditText editTextInput;

  public final ImageView expand;

  public final ConstraintLayout mainView;

  /**
   * progressBarCancel and progressBar are separate views; changing the visibility of one leaves
   * the other as it was.
   */
  public final ProgressBar progressBarCancel;

  public final ProgressBar progressBar;

  public final TextView description;

  public final TextView autocashLimit;

  public final TextView autocashMinimum;

  public final TextView autocashLabel;

  public TicketAutoCashBinding(@NonNull ConstraintLayout rootView, @NonNull Button title, @NonNull Button cashOut, @NonNull Button submit, @NonNull ConstraintLayout content, @NonNull EditText editTextInput, @NonNull ImageView expand, @NonNull ConstraintLayout mainView, @NonNull ProgressBar progressBarCancel, @NonNull ProgressBar progressBar, @NonNull TextView description, @NonNull TextView autocashLimit, @NonNull TextView autocashMinimum, @NonNull TextView autocashLabel) {
    this.rootView = rootView;
    this.title = title;
    this.cashOut = cashOut;
    this.submit = submit;
    this.content = content;
    this.editTextInput = editTextInput;
    this.expand = expand;
    this.mainView = mainView;
    this.progressBarCancel = progressBarCancel;
    this.progressBar = progressBar;
    this.description = description;
    this.autocashLimit = autocashLimit;
    this.autocashMinimum = autocashMinimum;
    this.autocashLabel = autocashLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
