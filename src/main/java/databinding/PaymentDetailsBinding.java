/*
 * Binds the views of a payment details screen that comes in two layout variants sharing one
 * NestedScrollView root. The first constructor fills the fields for the variant with a title, hint
 * texts and a WebView, and sets every field of the other variant to null. The second constructor
 * does the reverse for the variant with deposit steps, amount limits and payment widgets. Callers
 * must therefore know which variant was inflated, or null-check a field, before using it. getRoot
 * returns the scroll view in both cases.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import be.evvaria.meridianbet.shared.ui.view.widget.allsecure.AllSecureWidget;
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.PaymentAmountRowWidget;
import be.evvaria.meridianbet.shared.ui.view.widget.payments.monri.MonriCardsWidget;
import be.evvaria.meridianbet.shared.ui.view.widget.payments.phonunumber.PhoneNumbersWidget;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields from mainContentGroup down to webView are set only by the first constructor and are
   * null when the second one built the binding.
   */
  public final Group mainContentGroup;

  public final ImageView backButton;

  public final ImageView closeButton;

  /**
   * paymentRow is a nested row binding, so the row's own views are reached through it.
   */
  public final PaymentRowBinding paymentRow;

  public final TextView tvTitle;

  public final TextView tvPaymentDetailsHelpText;

  public final TextView tvTitleHints;

  public final TextView tvPaymentDetailsHint1;

  public final TextView tvPaymentDetailsHint2;

  public final TextView tvPaymentDetailsHint3;

  public final TextView tvPaymentDetailsHint4;

  public final TextView tvPaymentDetailsHint5;

  public final WebView webView;

  /**
   * Fields from depositTitle down to phoneNumbersWidget are set only by the second constructor and
   * are null after the first.
   */
  public final TextView depositTitle;

  public final Button cancelButton;

  public final Button btnDeposit;

  public final Button step1Button;

  public final Button step2Button;

  public final Button step3Button;

  public final Button step4Button;

  public final ImageView depositCancel;

  public final ConstraintLayout fastDepositLayout;

  /**
   * title here is a Group, which changes the visibility of the views it references as one unit; it
   * is a different field from the tvTitle text of the other variant.
   */
  public final Group title;

  public final ConstraintLayout buttonsContainer;

  public final LinearLayout paymentRowContainer;

  public final TextView maxAmountText;

  public final TextView minAmountText;

  public final PaymentAmountRowWidget paymentAmountRowWidget;

  /**
   * paymentMethodData is a nested binding, unlike the payment widgets below, which are custom view
   * classes.
   */
  public final PaymentMethodDataBinding paymentMethodData;

  public final ProgressBar progress;

  /**
   * button is typed as a TextView, so only TextView members are reachable on it without a cast.
   */
  public final TextView button;

  public final TextView notEnoughBalanceText;

  /**
   * readMore is a second WebView, separate from the webView field that the first constructor sets
   * and this variant leaves null.
   */
  public final WebView readMore;

  public final AllSecureWidget allSecureWidget;

  public final MonriCardsWidget monriCardsWidget;

  public final PhoneNumbersWidget phoneNumbersWidget;

  /**
   * Builds the binding for the variant with title, hints and webView. Every deposit-variant field
   * is set to null, so, for example, calling btnDeposit.setOnClickListener on a binding made here
   * throws a NullPointerException.
   */
  public PaymentDetailsBinding(@NonNull NestedScrollView rootView, @NonNull Group mainContentGroup, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull PaymentRowBinding paymentRow, @NonNull TextView tvTitle, @NonNull TextView tvPaymentDetailsHelpText, @NonNull TextView tvTitleHints, @NonNull TextView tvPaymentDetailsHint1, @NonNull TextView tvPaymentDetailsHint2, @NonNull TextView tvPaymentDetailsHint3, @NonNull TextView tvPaymentDetailsHint4, @NonNull TextView tvPaymentDetailsHint5, @NonNull WebView webView) {
    this.rootView = rootView;
    this.mainContentGroup = mainContentGroup;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.paymentRow = paymentRow;
    this.tvTitle = tvTitle;
    this.tvPaymentDetailsHelpText = tvPaymentDetailsHelpText;
    this.tvTitleHints = tvTitleHints;
    this.tvPaymentDetailsHint1 = tvPaymentDetailsHint1;
    this.tvPaymentDetailsHint2 = tvPaymentDetailsHint2;
    this.tvPaymentDetailsHint3 = tvPaymentDetailsHint3;
    this.tvPaymentDetailsHint4 = tvPaymentDetailsHint4;
    this.tvPaymentDetailsHint5 = tvPaymentDetailsHint5;
    this.webView = webView;
    this.depositTitle = null;
    this.cancelButton = null;
    this.btnDeposit = null;
    this.step1Button = null;
    this.step2Button = null;
    this.step3Button = null;
    this.step4Button = null;
    this.depositCancel = null;
    this.fastDepositLayout = null;
    this.title = null;
    this.buttonsContainer = null;
    this.paymentRowContainer = null;
    this.maxAmountText = null;
    this.minAmountText = null;
    this.paymentAmountRowWidget = null;
    this.paymentMethodData = null;
    this.progress = null;
    this.button = null;
    this.notEnoughBalanceText = null;
    this.readMore = null;
    this.allSecureWidget = null;
    this.monriCardsWidget = null;
    this.phoneNumbersWidget = null;
  }

  /**
   * Builds the binding for the deposit variant with step buttons, amount limits and payment
   * widgets; all fields of the first variant, from mainContentGroup to webView, become null.
   */
  public PaymentDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextView depositTitle, @NonNull Button cancelButton, @NonNull Button btnDeposit, @NonNull Button step1Button, @NonNull Button step2Button, @NonNull Button step3Button, @NonNull Button step4Button, @NonNull ImageView depositCancel, @NonNull ConstraintLayout fastDepositLayout, @NonNull Group title, @NonNull ConstraintLayout buttonsContainer, @NonNull LinearLayout paymentRowContainer, @NonNull TextView maxAmountText, @NonNull TextView minAmountText, @NonNull PaymentAmountRowWidget paymentAmountRowWidget, @NonNull PaymentMethodDataBinding paymentMethodData, @NonNull ProgressBar progress, @NonNull TextView button, @NonNull TextView notEnoughBalanceText, @NonNull WebView readMore, @NonNull AllSecureWidget allSecureWidget, @NonNull MonriCardsWidget monriCardsWidget, @NonNull PhoneNumbersWidget phoneNumbersWidget) {
    this.rootView = rootView;
    this.mainContentGroup = null;
    this.backButton = null;
    this.closeButton = null;
    this.paymentRow = null;
    this.tvTitle = null;
    this.tvPaymentDetailsHelpText = null;
    this.tvTitleHints = null;
    this.tvPaymentDetailsHint1 = null;
    this.tvPaymentDetailsHint2 = null;
    this.tvPaymentDetailsHint3 = null;
    this.tvPaymentDetailsHint4 = null;
    this.tvPaymentDetailsHint5 = null;
    this.webView = null;
    this.depositTitle = depositTitle;
    this.cancelButton = cancelButton;
    this.btnDeposit = btnDeposit;
    this.step1Button = step1Button;
    this.step2Button = step2Button;
    this.step3Button = step3Button;
    this.step4Button = step4Button;
    this.depositCancel = depositCancel;
    this.fastDepositLayout = fastDepositLayout;
    this.title = title;
    this.buttonsContainer = buttonsContainer;
    this.paymentRowContainer = paymentRowContainer;
    this.maxAmountText = maxAmountText;
    this.minAmountText = minAmountText;
    this.paymentAmountRowWidget = paymentAmountRowWidget;
    this.paymentMethodData = paymentMethodData;
    this.progress = progress;
    this.button = button;
    this.notEnoughBalanceText = notEnoughBalanceText;
    this.readMore = readMore;
    this.allSecureWidget = allSecureWidget;
    this.monriCardsWidget = monriCardsWidget;
    this.phoneNumbersWidget = phoneNumbersWidget;
  }

  /**
   * Returns the same NestedScrollView whichever constructor ran, since rootView is the one field
   * both constructors set.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
