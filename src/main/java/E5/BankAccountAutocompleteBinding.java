package E5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the bank-account picker, handed over by the code that built it: the chosen account's field and the list of accounts below it.
 */
public final class BankAccountAutocompleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView input;

  @NonNull
  public final RecyclerView list;

  public BankAccountAutocompleteBinding(@NonNull View rootView, @NonNull TextView input, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.input = input;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
