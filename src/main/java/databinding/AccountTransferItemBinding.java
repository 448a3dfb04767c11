/*
 * Holds the views of an inflated layout under three sets of fields, one set per constructor. The
 * first set is the amount, balance type, currency, date, time and transaction id views. The second
 * set is the website button, progress and empty layouts, three lists, the tab filter and the
 * header. The third set is the title texts, the accounts list and the choose and delete views. A
 * constructor fills its own set and leaves every field of the other sets null, so a caller must
 * know which constructor built the instance before reading a field. inflate always inflates
 * R.layout.fragment_fast_login and hands the root to bind. bind finds the eleven views of the
 * third set and builds the instance through the third constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import be.evvaria.meridianbet.R;
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTabFilter;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class AccountTransferItemBinding implements ViewBinding {
  /**
   * The only field that every constructor sets from an argument; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  /**
   * The first set runs from here to transactionIdText. Only the first constructor sets these
   * fields, so they are null on instances from bind or inflate.
   */
  public final Group group;

  public final ImageView icon;

  public final TextView amountLabel;

  public final TextView amountText;

  public final TextView balanceTypeLabel;

  public final TextView balanceTypeText;

  public final TextView currencyText;

  public final TextView dateText;

  public final TextView subtypeText;

  public final TextView timeLabel;

  public final TextView transactionIdLabel;

  public final TextView transactionIdText;

  /**
   * The second set runs from here to headerContainer. Only the second constructor sets these
   * fields, so they too are null on instances from bind or inflate.
   */
  public final ImageView btnWebsite;

  public final ConstraintLayout layoutProgress;

  public final ConstraintLayout emptyDetails;

  public final RecyclerView content;

  public final RecyclerView rcvDetails;

  public final RecyclerView rcvFavorites;

  public final SportTabFilter sliderWithText;

  public final TextView textView14;

  public final TextView textView17;

  public final TextView textView18;

  public final TextView myBets;

  public final View headerContainer;

  /**
   * The third set runs from here to buttonCancel. bind uses the third constructor, so these fields
   * are non-null on instances it builds.
   */
  public final TextView textViewTitle;

  public final TextView textViewSubTitle;

  public final TextView textViewDescription;

  public final LinearLayout layoutList;

  public final RecyclerView recyclerViewAccounts;

  public final LinearLayout layoutContentDelete;

  public final TextView textViewDeleteAccount;

  public final TextView textViewAreYouSure;

  public final TextView textViewSelectedAccount;

  public final Button buttonChoose;

  public final Button buttonCancel;

  public final Guideline guidelineLimit;

  public final Group groupLimit;

  public final View gameDivider;

  public final View gameSpacer;

  public final TextView limitTitle;

  public final TextView limitPrice;

  public final TextView selectionName;

  public final TextView selectionOdds;

  public final ImageView selectionUpArrow;

  public final ImageView selectionDownArrow;

  public final TextView selectionStatus;

  public final Group groupSelection;

  /**
   * Takes the twelve views of the first set; nothing in this class calls it.
   */
  public AccountTransferItemBinding(@NonNull View rootView, @NonNull Group group, @NonNull ImageView icon, @NonNull TextView amountLabel, @NonNull TextView amountText, @NonNull TextView balanceTypeLabel, @NonNull TextView balanceTypeText, @NonNull TextView currencyText, @NonNull TextView dateText, @NonNull TextView subtypeText, @NonNull TextView timeLabel, @NonNull TextView transactionIdLabel, @NonNull TextView transactionIdText) {
    this.rootView = rootView;
    this.group = group;
    this.icon = icon;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.balanceTypeLabel = balanceTypeLabel;
    this.balanceTypeText = balanceTypeText;
    this.currencyText = currencyText;
    this.dateText = dateText;
    this.subtypeText = subtypeText;
    this.timeLabel = timeLabel;
    this.transactionIdLabel = transactionIdLabel;
    this.transactionIdText = transactionIdText;
    // From here on, every field outside the first set is null.
    this.btnWebsite = null;
    this.layoutProgress = null;
    this.emptyDetails = null;
    this.content = null;
    this.rcvDetails = null;
    this.rcvFavorites = null;
    this.sliderWithText = null;
    this.textView14 = null;
    this.textView17 = null;
    this.textView18 = null;
    this.myBets = null;
    this.headerContainer = null;
    this.textViewTitle = null;
    this.textViewSubTitle = null;
    this.textViewDescription = null;
    this.layoutList = null;
    this.recyclerViewAccounts = null;
    this.layoutContentDelete = null;
    this.textViewDeleteAccount = null;
    this.textViewAreYouSure = null;
    this.textViewSelectedAccount = null;
    this.buttonChoose = null;
    this.buttonCancel = null;
    this.guidelineLimit = null;
    this.groupLimit = null;
    this.gameDivider = null;
    this.gameSpacer = null;
    this.limitTitle = null;
    this.limitPrice = null;
    this.selectionName = null;
    this.selectionOdds = null;
    this.selectionUpArrow = null;
    this.selectionDownArrow = null;
    this.selectionStatus = null;
    this.groupSelection = null;
  }

  /**
   * Takes the twelve views of the second set; nothing in this class calls it either.
   */
  public AccountTransferItemBinding(@NonNull View rootView, @NonNull ImageView btnWebsite, @NonNull ConstraintLayout layoutProgress, @NonNull ConstraintLayout emptyDetails, @NonNull RecyclerView content, @NonNull RecyclerView rcvDetails, @NonNull RecyclerView rcvFavorites, @NonNull SportTabFilter sliderWithText, @NonNull TextView textView14, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView myBets, @NonNull View headerContainer) {
    this.rootView = rootView;
    // The first set is null here, and the third set below is null as well.
    this.group = null;
    this.icon = null;
    this.amountLabel = null;
    this.amountText = null;
    this.balanceTypeLabel = null;
    this.balanceTypeText = null;
    this.currencyText = null;
    this.dateText = null;
    this.subtypeText = null;
    this.timeLabel = null;
    this.transactionIdLabel = null;
    this.transactionIdText = null;
    this.btnWebsite = btnWebsite;
    this.layoutProgress = layoutProgress;
    this.emptyDetails = emptyDetails;
    this.content = content;
    this.rcvDetails = rcvDetails;
    this.rcvFavorites = rcvFavorites;
    this.sliderWithText = sliderWithText;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.myBets = myBets;
    this.headerContainer = headerContainer;
    this.textViewTitle = null;
    this.textViewSubTitle = null;
    this.textViewDescription = null;
    this.layoutList = null;
    this.recyclerViewAccounts = null;
    this.layoutContentDelete = null;
    this.textViewDeleteAccount = null;
    this.textViewAreYouSure = null;
    this.textViewSelectedAccount = null;
    this.buttonChoose = null;
    this.buttonCancel = null;
    this.guidelineLimit = null;
    this.groupLimit = null;
    this.gameDivider = null;
    this.gameSpacer = null;
    this.limitTitle = null;
    this.limitPrice = null;
    this.selectionName = null;
    this.selectionOdds = null;
    this.selectionUpArrow = null;
    this.selectionDownArrow = null;
    this.selectionStatus = null;
    this.groupSelection = null;
  }

  /**
   * Takes the eleven views of the third set, in the order bind looks them up.
   */
  public AccountTransferItemBinding(@NonNull View rootView, @NonNull TextView textViewTitle, @NonNull TextView textViewSubTitle, @NonNull TextView textViewDescription, @NonNull LinearLayout layoutList, @NonNull RecyclerView recyclerViewAccounts, @NonNull LinearLayout layoutContentDelete, @NonNull TextView textViewDeleteAccount, @NonNull TextView textViewAreYouSure, @NonNull TextView textViewSelectedAccount, @NonNull Button buttonChoose, @NonNull Button buttonCancel) {
    this.rootView = rootView;
    // The first and second sets stay null; only the third set below is filled from the arguments.
    this.group = null;
    this.icon = null;
    this.amountLabel = null;
    this.amountText = null;
    this.balanceTypeLabel = null;
    this.balanceTypeText = null;
    this.currencyText = null;
    this.dateText = null;
    this.subtypeText = null;
    this.timeLabel = null;
    this.transactionIdLabel = null;
    this.transactionIdText = null;
    this.btnWebsite = null;
    this.layoutProgress = null;
    this.emptyDetails = null;
    this.content = null;
    this.rcvDetails = null;
    this.rcvFavorites = null;
    this.sliderWithText = null;
    this.textView14 = null;
    this.textView17 = null;
    this.textView18 = null;
    this.myBets = null;
    this.headerContainer = null;
    this.textViewTitle = textViewTitle;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewDescription = textViewDescription;
    this.layoutList = layoutList;
    this.recyclerViewAccounts = recyclerViewAccounts;
    this.layoutContentDelete = layoutContentDelete;
    this.textViewDeleteAccount = textViewDeleteAccount;
    this.textViewAreYouSure = textViewAreYouSure;
    this.textViewSelectedAccount = textViewSelectedAccount;
    this.buttonChoose = buttonChoose;
    this.buttonCancel = buttonCancel;
    this.guidelineLimit = null;
    this.groupLimit = null;
    this.gameDivider = null;
    this.gameSpacer = null;
    this.limitTitle = null;
    this.limitPrice = null;
    this.selectionName = null;
    this.selectionOdds = null;
    this.selectionUpArrow = null;
    this.selectionDownArrow = null;
    this.selectionStatus = null;
    this.groupSelection = null;
  }

  /**
   * Returns the root this instance was built with: from bind, the view passed in; from inflate,
   * the newly inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent supplies the layout params of the root, but the root is not attached to it.
   */
  @NonNull
  public static AccountTransferItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * With no parent, the root gets no layout params from one, and nothing is attached.
   */
  @NonNull
  public static AccountTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means bind always gets the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_fast_login, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any of the third set's views.
    return bind(root);
  }

  /**
   * Looks up the third set's views one by one in field order; the first one that is missing ends
   * the search and is named in the exception.
   */
  @NonNull
  public static AccountTransferItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return; reaching its end means
    // every view was found.
    missingId: {
      id = R.id.text_view_title;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a root that is not a ViewGroup finds nothing.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_sub_title;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.recycler_view_accounts;
      RecyclerView recyclerViewAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccounts == null) {
        break missingId;
      }

      id = R.id.layout_content_delete;
      LinearLayout layoutContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentDelete == null) {
        break missingId;
      }

      id = R.id.text_view_delete_account;
      TextView textViewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.text_view_are_you_sure;
      TextView textViewAreYouSure = ViewBindings.findChildViewById(rootView, id);
      if (textViewAreYouSure == null) {
        break missingId;
      }

      id = R.id.text_view_selected_account;
      TextView textViewSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedAccount == null) {
        break missingId;
      }

      id = R.id.button_choose;
      Button buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Builds through the third constructor, so the first and second sets of the new instance are
      // null.
      return new AccountTransferItemBinding((View) rootView, textViewTitle, textViewSubTitle, textViewDescription, layoutList, recyclerViewAccounts, layoutContentDelete, textViewDeleteAccount, textViewAreYouSure, textViewSelectedAccount, buttonChoose, buttonCancel);
    }
    // getResourceName gives the full name of the missing id, for example one of the form
    // package:id/button_choose when the choose button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reaches the caller of bind or inflate; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
